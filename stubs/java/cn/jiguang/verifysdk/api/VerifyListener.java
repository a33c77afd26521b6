/* Stands in for JVerification's VerifyListener (cn.jiguang.verifysdk.api): told the result code, the token (or message) and the carrier. */
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
