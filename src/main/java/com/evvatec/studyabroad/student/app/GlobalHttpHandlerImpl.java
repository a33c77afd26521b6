/*
 * Acts on HTTP traffic through the framework's global handler: before a request goes out it adds
 * the logged-in user's access-token header, and after a JSON response it reads the body's code
 * and, for 401 or 403, shows a toast, logs out and opens LoginActivity. The response is returned
 * unchanged.
 */
package com.evvatec.studyabroad.student.app;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.evvatec.studyabroad.student.mvp.ui.activity.LoginActivity;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;
import com.evvatec.studyabroad.student.utils.LoginUtils;

import me.jessyan.art.http.GlobalHttpHandler;
import me.jessyan.art.http.log.RequestInterceptor;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class GlobalHttpHandlerImpl implements GlobalHttpHandler {
    private Context context;
    /**
     * checkStatus sets this message just before delLoginInfo shows it, so those two steps must
     * stay in that order.
     */
    private String tipString = "认证失败";

    public GlobalHttpHandlerImpl(Context context) {
        this.context = context;
    }

    /**
     * 一条可以控制 HTTP 请求结果的回调
     *
     * @param httpResult 服务器返回的结果 (已被框架自动转换为字符串)
     * @param chain      {@link Interceptor.Chain}
     * @param response   {@link Response}
     * @return  这里的返回值将作为最终结果向下返回 http 响应 {@link Response}
     */
    @Override
    public Response onHttpResultResponse(String httpResult, Interceptor.Chain chain, Response response) {
        //解析 json 结果中的 code,检查登录状态
        if (!TextUtils.isEmpty(httpResult) && RequestInterceptor.isJson(response.body().contentType())) {
            try {
                JSONObject jsonObject = new JSONObject(httpResult);
                // optInt gives 0 when code is absent or not numeric, which hits the default case
                // and does nothing.
                int code = jsonObject.optInt("code");
                checkStatus(code);
            }catch (JSONException e){
                // Bodies that fail to parse are only logged; the response still goes on.
                e.printStackTrace();
            }
        }

        return response;
    }

    private void checkStatus(int code){

        switch (code){

            case 401:
                tipString="认证失败";
                delLoginInfo();
                break;
            case 403:
                tipString="账号被冻结";
                delLoginInfo();
                break;
                default:
                    break;



        }
    }
    private void delLoginInfo() {
        MyApplication.ISOUT++;
        ToastUtils.showShort(tipString);
        LoginUtils.Log_out(MyApplication.getInstance());
        Intent it = new Intent(context, LoginActivity.class);
        // The stored context may not be an Activity, and starting one from a non-Activity context
        // needs FLAG_ACTIVITY_NEW_TASK.
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(it);

    }




    /**
     * 这里可以在请求服务器之前根据实际情况重新构建一个请求
     *
     * @param chain
     * @param request 原请求
     * @return 最终请求
     */
    @Override
    public Request onHttpRequestBefore(Interceptor.Chain chain, Request request) {

        // Logged-out requests go out as given, without the header.
        if (LoginUserInfoUtils.isLogin()){
           return chain.request().newBuilder().header("access-token",LoginUserInfoUtils.getLoginUserInfoBean().getAccess_token()).build();
        }
        return request;
    }
}
