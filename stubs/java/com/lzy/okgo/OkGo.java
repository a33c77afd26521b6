/*
 * Stands in for OkGo (com.lzy.okgo), the request helper over OkHttp: it builds the GET requests
 * the download screens queue and holds the one OkHttp client the downloads share.
 */
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;

import com.lzy.okgo.request.GetRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class OkGo {

    private static volatile OkHttpClient client;

    private OkGo() {
    }

    /** A GET request for the url; headers and params are added to it before it is queued. */
    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static OkHttpClient getOkHttpClient() {
        if (client == null) {
            synchronized (OkGo.class) {
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(60, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return client;
    }

    /** The running application, for the download record's database. */
    public static Context getContext() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app != null) {
                return ((Application) app).getApplicationContext();
            }
        } catch (ReflectiveOperationException ignored) {
        }
        throw new IllegalStateException("no application is running");
    }
}
