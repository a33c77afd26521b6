/*
 * Stands in for MVPArt's AppDelegate (me.jessyan.art), which no registry serves: what the
 * Application hands its lifecycle to. It reads the app's ConfigModule, makes the AppComponent
 * and passes each step on to the AppLifecycles the module adds.
 */
package me.jessyan.art.base.delegate;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.App;
import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.di.module.GlobalConfigModule;
import me.jessyan.art.integration.ConfigModule;

public class AppDelegate implements App, AppLifecycles {
    private final ConfigModule mModule;
    private final List<AppLifecycles> mLifecycles = new ArrayList<>();
    private AppComponent mAppComponent;

    public AppDelegate(Context context, ConfigModule module) {
        this.mModule = module;
        module.injectAppLifecycle(context, mLifecycles);
    }

    @Override
    public void attachBaseContext(Context base) {
        for (AppLifecycles l : mLifecycles) {
            l.attachBaseContext(base);
        }
    }

    @Override
    public void onCreate(Application application) {
        GlobalConfigModule options = new GlobalConfigModule();
        mModule.applyOptions(application, options);
        mAppComponent = new AppComponent(application, options);
        for (AppLifecycles l : mLifecycles) {
            l.onCreate(application);
        }
    }

    @Override
    public void onTerminate(Application application) {
        for (AppLifecycles l : mLifecycles) {
            l.onTerminate(application);
        }
    }

    @Override
    public AppComponent getAppComponent() {
        return mAppComponent;
    }
}
