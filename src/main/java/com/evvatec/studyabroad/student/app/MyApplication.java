package com.evvatec.studyabroad.student.app;

import android.app.Application;
import android.content.Context;

import me.jessyan.art.base.App;
import me.jessyan.art.base.delegate.AppDelegate;
import me.jessyan.art.di.component.AppComponent;

/**
 * The app's Application: hands its lifecycle to the framework, which reads GlobalConfiguration,
 * makes the AppComponent and runs AppLifecyclesImpl.
 */
public class MyApplication extends Application implements App {
    private static MyApplication instance;
    /**
     * Counts the logouts forced by the server (401/403), see GlobalHttpHandlerImpl.
     */
    public static int ISOUT;
    private AppDelegate mAppDelegate;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        mAppDelegate = new AppDelegate(base, new GlobalConfiguration());
        mAppDelegate.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mAppDelegate.onCreate(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        mAppDelegate.onTerminate(this);
    }

    @Override
    public AppComponent getAppComponent() {
        return mAppDelegate.getAppComponent();
    }
}
