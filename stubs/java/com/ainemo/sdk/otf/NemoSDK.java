/*
 * Stands in for the Nemo conference SDK's NemoSDK (com.ainemo.sdk.otf), the video conference
 * service. Nothing is connected here: signing in with an external account succeeds (no network
 * probe is asked for), and a call to a meeting number succeeds once signed in. It keeps the
 * current call (its meeting number, from makeCall's success to hangup) and the camera and mic
 * state that enableCamera and enableMic set; enableMic's force is not modelled. getCallNumber,
 * isCameraEnabled and isMicMuted are the stand-in's own, for the tests to read that state. The
 * callbacks are told on the main thread.
 */
package com.ainemo.sdk.otf;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

public class NemoSDK {

    /** makeCall before signing in. */
    public static final int ERROR_NOT_LOGGED_IN = 2;
    /** makeCall without a meeting number. */
    public static final int ERROR_NO_NUMBER = 3;
    /** loginExternalAccount without an account. */
    public static final int ERROR_NO_ACCOUNT = 4;

    private static final String TAG = "NemoSDK";
    private static final NemoSDK INSTANCE = new NemoSDK();

    private volatile LoginResponseData login;
    private volatile String callNumber;
    private volatile boolean cameraEnabled = true;
    private volatile boolean micMuted;

    public static NemoSDK getInstance() {
        return INSTANCE;
    }

    /** Sends the client's log with the user's note; here it goes to the device log. */
    public void sendFeedbackLog(String note) {
        Log.i(TAG, "feedback log: " + note);
    }

    public void loginExternalAccount(String displayName, String externalUserId, final ConnectNemoCallback callback) {
        if (TextUtils.isEmpty(externalUserId)) {
            onMain(() -> callback.onFailed(ERROR_NO_ACCOUNT));
            return;
        }
        final LoginResponseData data = new LoginResponseData(
                TextUtils.isEmpty(displayName) ? externalUserId : displayName, externalUserId, externalUserId);
        login = data;
        onMain(() -> callback.onSuccess(data, false));
    }

    public void makeCall(final String number, String password, final MakeCallResponse response) {
        if (login == null) {
            onMain(() -> response.onCallFail(ERROR_NOT_LOGGED_IN, "not signed in"));
        } else if (TextUtils.isEmpty(number)) {
            onMain(() -> response.onCallFail(ERROR_NO_NUMBER, "no meeting number"));
        } else {
            callNumber = number;
            onMain(response::onCallSuccess);
        }
    }

    public void hangup() {
        callNumber = null;
    }

    public void enableCamera(boolean enable) {
        cameraEnabled = enable;
    }

    public void enableMic(boolean mute, boolean force) {
        micMuted = mute;
    }

    /** The meeting number of the current call, or null when there is none. */
    public String getCallNumber() {
        return callNumber;
    }

    public boolean isCameraEnabled() {
        return cameraEnabled;
    }

    public boolean isMicMuted() {
        return micMuted;
    }

    /** Where the meeting's recordings are; no meeting is recorded here, so null. */
    public String getRecordingUri(String number) {
        return null;
    }

    private static void onMain(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }
}
