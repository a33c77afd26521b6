/*
 * Plugs app-wide setup into the framework's application lifecycle: attachBaseContext installs
 * MultiDex before onCreate runs, and onCreate, which returns early inside the LeakCanary analyzer
 * process, plants a debug Timber tree, enables ButterKnife debug output, stores a disabled leak
 * watcher and sets a message handler on the app manager.
 */
package com.evvatec.studyabroad.student.app;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import butterknife.ButterKnife;

import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

import me.jessyan.art.base.delegate.AppLifecycles;
import me.jessyan.art.utils.ArtUtils;

import timber.log.Timber;

public class AppLifecyclesImpl implements AppLifecycles {

    @Override
    public void attachBaseContext(Context base) {
        MultiDex.install(base);  //这里比 onCreate 先执行,常用于 MultiDex 初始化,插件化框架的初始化
    }

    @Override
    public void onCreate(Application application) {
        //由于内存泄露范围不同,建议在不同进程初始化不同的第三方框架
        if (LeakCanary.isInAnalyzerProcess(application)) {
            //如果处在 '内存泄露' 分析进程中,不初始化框架
            return;
        }
        //Timber日志打印
        Timber.plant(new Timber.DebugTree());
        ButterKnife.setDebug(true);
        // RefWatcher.DISABLED, kept in extras under RefWatcher's class name, watches nothing, so
        // leak detection stays off.
        ArtUtils.obtainAppComponentFromContext(application).extras().put(RefWatcher.class.getName(), RefWatcher.DISABLED);
        ArtUtils.obtainAppComponentFromContext(application).appManager().setHandleListener((appManager, message) -> {
            switch (message.what) {
                case 0:
                    break;
                case 1:
                    break;
            }
        });

    }

    @Override
    public void onTerminate(Application application) {

    }
}
