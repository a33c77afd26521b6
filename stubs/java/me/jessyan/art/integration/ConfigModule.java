/*
 * Stands in for MVPArt's ConfigModule (me.jessyan.art), which no registry serves: the app's
 * configuration of the framework, read once when the Application starts.
 */
package me.jessyan.art.integration;

import android.content.Context;

import java.util.List;

import me.jessyan.art.base.delegate.AppLifecycles;
import me.jessyan.art.di.module.GlobalConfigModule;

public interface ConfigModule {
    void applyOptions(Context context, GlobalConfigModule options);

    void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles);
}
