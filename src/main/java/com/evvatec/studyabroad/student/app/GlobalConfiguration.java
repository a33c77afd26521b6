package com.evvatec.studyabroad.student.app;

import android.content.Context;

import com.evvatec.studyabroad.student.mvp.model.api.Api;

import java.util.List;

import me.jessyan.art.base.delegate.AppLifecycles;
import me.jessyan.art.di.module.GlobalConfigModule;
import me.jessyan.art.integration.ConfigModule;

/**
 * The app's configuration of the framework: the API server and the app's lifecycle hooks.
 * The app's HTTP handler sees every request and answer.
 * The server is Api.APP_DOMAIN unless the system property "api.domain" names another.
 */
public final class GlobalConfiguration implements ConfigModule {

    @Override
    public void applyOptions(Context context, GlobalConfigModule options) {
        options.baseurl(System.getProperty("api.domain", Api.APP_DOMAIN))
                .globalHttpHandler(new GlobalHttpHandlerImpl(context));
    }

    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles) {
        lifecycles.add(new AppLifecyclesImpl());
    }
}
