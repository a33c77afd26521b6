// Stand-in for the permission helper library EasyPermissions (not served for the support library
// by any registry): checks through ContextCompat and asks through the support library's
// permission request; a FragmentActivity gets the answer through a small fragment of its own, so
// an activity that implements PermissionCallbacks hears it without forwarding
// onRequestPermissionsResult. Where the system says an explanation is due, the rationale is shown
// first.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class EasyPermissions {
    public interface PermissionCallbacks {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    private static final String FRAGMENT_TAG = "pub.devrel.easypermissions.request";

    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static void requestPermissions(final Activity host, String rationale, final int requestCode, final String... perms) {
        boolean explain = false;
        for (String perm : perms) {
            explain |= ActivityCompat.shouldShowRequestPermissionRationale(host, perm);
        }
        if (explain && rationale != null && !rationale.isEmpty()) {
            new AlertDialog.Builder(host)
                    .setMessage(rationale)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ask(host, requestCode, perms);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            report(host, requestCode, perms, new int[0]);
                        }
                    })
                    .show();
        } else {
            ask(host, requestCode, perms);
        }
    }

    private static void ask(Activity host, int requestCode, String[] perms) {
        if (host instanceof FragmentActivity) {
            FragmentManager manager = ((FragmentActivity) host).getSupportFragmentManager();
            RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(FRAGMENT_TAG);
            if (fragment == null) {
                fragment = new RequestFragment();
                manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
            }
            fragment.requestPermissions(perms, requestCode);
        } else {
            ActivityCompat.requestPermissions(host, perms, requestCode);
        }
    }

    /** Tells the host, if it listens, which permissions were granted and which denied. */
    static void report(Object host, int requestCode, String[] perms, int[] grantResults) {
        if (!(host instanceof PermissionCallbacks)) return;
        List<String> granted = new ArrayList<>(), denied = new ArrayList<>();
        for (int i = 0; i < perms.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(perms[i]);
            } else {
                denied.add(perms[i]);
            }
        }
        PermissionCallbacks callbacks = (PermissionCallbacks) host;
        if (!granted.isEmpty()) callbacks.onPermissionsGranted(requestCode, granted);
        if (!denied.isEmpty()) callbacks.onPermissionsDenied(requestCode, denied);
    }

    /** Asks for permissions on behalf of its activity and hands the answer to it. */
    public static class RequestFragment extends Fragment {
        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            report(getActivity(), requestCode, permissions, grantResults);
        }
    }
}
