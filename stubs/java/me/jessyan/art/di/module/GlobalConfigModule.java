/*
 * Stands in for MVPArt's GlobalConfigModule (me.jessyan.art), which no registry serves: the
 * options an app's ConfigModule gives the framework (API base URL, global HTTP handler).
 */
package me.jessyan.art.di.module;

import me.jessyan.art.http.GlobalHttpHandler;

public class GlobalConfigModule {
    private String baseUrl;
    private GlobalHttpHandler handler;

    public GlobalConfigModule baseurl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public GlobalConfigModule globalHttpHandler(GlobalHttpHandler handler) {
        this.handler = handler;
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public GlobalHttpHandler getGlobalHttpHandler() {
        return handler;
    }
}
