/*
 * Stands in for MVPArt's AppManager (me.jessyan.art), which no registry serves: knows the
 * activity in front (for snackbars) and keeps the app's handler of app-wide messages.
 */
package me.jessyan.art.integration;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.widget.Toast;

public final class AppManager {
    public interface HandleListener {
        void handleMessage(AppManager appManager, android.os.Message message);
    }

    private static AppManager sAppManager;
    private final Application mApplication;
    private Activity mCurrentActivity;
    private HandleListener mHandleListener;

    public AppManager(Application application) {
        this.mApplication = application;
        sAppManager = this;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                mCurrentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (mCurrentActivity == activity) {
                    mCurrentActivity = null;
                }
            }
        });
    }

    public static AppManager getAppManager() {
        return sAppManager;
    }

    public void setHandleListener(HandleListener handleListener) {
        this.mHandleListener = handleListener;
    }

    /** A snackbar on the activity in front, or a toast when none is. */
    public void showSnackbar(String text) {
        // With no activity in front, this stub falls back to a toast on the Application context,
        // and the snackbar below is always short. MVPArt's showSnackbar takes an isLong flag and,
        // with no current activity, logs a warning instead.
        if (mCurrentActivity == null) {
            Toast.makeText(mApplication, text, Toast.LENGTH_SHORT).show();
            return;
        }
        Snackbar.make(mCurrentActivity.findViewById(android.R.id.content), text, Snackbar.LENGTH_SHORT).show();
    }
}
