/*
 * Stands in for GSYVideoPlayer's OrientationUtils (com.shuyu.gsyvideoplayer.utils): turns the
 * screen with the phone while enabled, and tells whether the screen is now landscape.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OrientationUtils {

    private final Activity activity;
    private final StandardGSYVideoPlayer player;
    private OrientationEventListener listener;
    private boolean enabled = true;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
        this.activity = activity;
        this.player = player;
        listener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int degrees) {
                if (!enabled || degrees == ORIENTATION_UNKNOWN) {
                    return;
                }
                // Both sideways ranges ask for the same landscape orientation in this stub; the
                // library's helper turns one side to reverse landscape.
                boolean side = (degrees > 60 && degrees < 120) || (degrees > 240 && degrees < 300);
                boolean upright = degrees < 30 || degrees > 330;
                if (side && getScreenType() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    OrientationUtils.this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else if (upright && getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        && !OrientationUtils.this.player.isIfCurrentIsFullscreen()) {
                    OrientationUtils.this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        };
        listener.enable();
    }

    public void setEnable(boolean enable) {
        this.enabled = enable;
        if (listener != null) {
            if (enable) {
                listener.enable();
            } else {
                listener.disable();
            }
        }
    }

    /** ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE while the screen is turned, else PORTRAIT. */
    public int getScreenType() {
        return activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    public void releaseListener() {
        if (listener != null) {
            listener.disable();
            listener = null;
        }
    }
}
