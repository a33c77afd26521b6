package com.evvatec.studyabroad.student.mvp.chat.actions;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 选图片：打开系统的图片选择，选好的每张图复制到缓存目录后交给onPicked
 */
public abstract class PickImageAction extends BaseAction {

    private static final String TAG = "PickImageAction";
    private static final int PICK_IMAGE_REQUEST = 1;

    private final boolean multiSelect;

    protected PickImageAction(int iconResId, int titleId, boolean multiSelect) {
        super(iconResId, titleId);
        this.multiSelect = multiSelect;
    }

    /**
     * 选好了一张图（已在本地文件里）
     */
    protected abstract void onPicked(File file);

    @Override
    public void onClick() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiSelect);
        // 结果由挂在页面上的无界面Fragment接收，页面不用转发onActivityResult
        FragmentManager fm = ((FragmentActivity) getActivity()).getSupportFragmentManager();
        ResultFragment fragment = (ResultFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new ResultFragment();
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        fragment.action = this;
        fragment.startActivityForResult(intent, PICK_IMAGE_REQUEST);
    }

    void onPickResult(Intent data) {
        final Context context = getActivity().getApplicationContext();
        final List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            for (Uri uri : uris) {
                final File file = copyToCache(context, uri);
                if (file != null) {
                    main.post(() -> onPicked(file));
                }
            }
        }, TAG).start();
    }

    private static File copyToCache(Context context, Uri uri) {
        File file = new File(context.getCacheDir(), "pick_" + System.nanoTime() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (Exception e) {
            Log.e(TAG, "copy " + uri, e);
            file.delete();
            return null;
        }
    }

    /**
     * 接收图片选择结果
     */
    public static class ResultFragment extends Fragment {
        PickImageAction action;

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK && data != null && action != null) {
                action.onPickResult(data);
            }
        }
    }
}
