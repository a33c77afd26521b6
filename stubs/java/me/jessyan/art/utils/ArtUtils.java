/*
 * Stands in for MVPArt's ArtUtils (me.jessyan.art), which no registry serves.
 */
package me.jessyan.art.utils;

import android.content.Context;
import android.widget.Toast;

import me.jessyan.art.base.App;
import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.integration.AppManager;

public final class ArtUtils {
    private ArtUtils() {
    }

    /** The AppComponent of the app's Application (which must implement App). */
    public static AppComponent obtainAppComponentFromContext(Context context) {
        Context app = context.getApplicationContext();
        if (!(app instanceof App)) {
            throw new IllegalStateException("the Application does not implement " + App.class.getName());
        }
        return ((App) app).getAppComponent();
    }

    /** Shows the text in a snackbar on the activity in front. */
    public static void snackbarText(String text) {
        AppManager.getAppManager().showSnackbar(text);
    }

    public static void makeText(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
