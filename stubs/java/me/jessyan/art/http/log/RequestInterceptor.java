/*
 * Stands in for MVPArt's RequestInterceptor (me.jessyan.art), which no registry serves: the OkHttp
 * interceptor that shows the app's GlobalHttpHandler each request before it is sent and each
 * response with its text body read as a string (the body stays readable for Retrofit).
 */
package me.jessyan.art.http.log;

import java.io.IOException;
import java.nio.charset.Charset;

import me.jessyan.art.http.GlobalHttpHandler;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSource;

public class RequestInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private final GlobalHttpHandler mHandler;

    public RequestInterceptor(GlobalHttpHandler handler) {
        this.mHandler = handler;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (mHandler == null) {
            return chain.proceed(request);
        }
        Response response = chain.proceed(mHandler.onHttpRequestBefore(chain, request));
        return mHandler.onHttpResultResponse(bodyText(response), chain, response);
    }

    /** The body of a text response (JSON, XML, plain, HTML), else null. */
    private static String bodyText(Response response) throws IOException {
        ResponseBody body = response.body();
        if (body == null || !isText(body.contentType())) {
            return null;
        }
        BufferedSource source = body.source();
        source.request(Long.MAX_VALUE);
        Charset charset = body.contentType().charset(UTF8);
        return source.buffer().clone().readString(charset);
    }

    private static boolean isText(MediaType mediaType) {
        if (mediaType == null) {
            return false;
        }
        String subtype = mediaType.subtype().toLowerCase();
        return "text".equals(mediaType.type()) || isJson(mediaType) || subtype.contains("xml");
    }

    public static boolean isJson(MediaType mediaType) {
        return mediaType != null && mediaType.subtype().toLowerCase().contains("json");
    }
}
