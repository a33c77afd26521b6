/*
 * Stands in for MVPArt's AppLifecycles (me.jessyan.art), which no registry serves: the
 * Application's lifecycle, passed on to what a ConfigModule adds.
 */
package me.jessyan.art.base.delegate;

import android.app.Application;
import android.content.Context;

public interface AppLifecycles {
    void attachBaseContext(Context base);

    void onCreate(Application application);

    void onTerminate(Application application);
}
