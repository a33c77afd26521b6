/*
 * Stands in for MVPArt's GlobalHttpHandler (me.jessyan.art), which no registry serves: the app's
 * look at every request before it is sent and at every response, with its body as a string.
 */
package me.jessyan.art.http;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public interface GlobalHttpHandler {
    Response onHttpResultResponse(String httpResult, Interceptor.Chain chain, Response response);

    Request onHttpRequestBefore(Interceptor.Chain chain, Request request);
}
