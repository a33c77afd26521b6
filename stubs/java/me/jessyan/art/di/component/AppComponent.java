/*
 * Stands in for MVPArt's AppComponent (me.jessyan.art), which no registry serves: the app-wide
 * objects, made once from the app's options: the repository manager on a Retrofit (Gson, RxJava2,
 * OkHttp with the app's GlobalHttpHandler), the RxErrorHandler, the AppManager and extras.
 */
package me.jessyan.art.di.component;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.art.di.module.GlobalConfigModule;
import me.jessyan.art.http.log.RequestInterceptor;
import me.jessyan.art.integration.AppManager;
import me.jessyan.art.integration.RepositoryManager;
import me.jessyan.art.mvp.IRepositoryManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A plain class that builds each object itself in its constructor when AppDelegate creates it,
 * unlike MVPArt's AppComponent, which is a Dagger component interface.
 */
public class AppComponent {
    private final IRepositoryManager mRepositoryManager;
    private final RxErrorHandler mRxErrorHandler = new RxErrorHandler();
    private final AppManager mAppManager;
    private final Map<String, Object> mExtras = new HashMap<>();

    public AppComponent(Application application, GlobalConfigModule options) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new RequestInterceptor(options.getGlobalHttpHandler()))
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(options.getBaseUrl())
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        mRepositoryManager = new RepositoryManager(retrofit);
        mAppManager = new AppManager(application);
    }

    public IRepositoryManager repositoryManager() {
        return mRepositoryManager;
    }

    public RxErrorHandler rxErrorHandler() {
        return mRxErrorHandler;
    }

    public AppManager appManager() {
        return mAppManager;
    }

    public Map<String, Object> extras() {
        return mExtras;
    }
}
