/*
 * Stands in for JVerification (cn.jiguang.verifysdk.api), the carrier's one-tap sign-in with the
 * phone's own number. There is no carrier here: the number is the one the setting (JVM system
 * property) "jverify.number" names, its carrier the one "jverify.operator" names (default "CM").
 * With a number, getToken answers 2000 and loginAuth 6000, each with the token "jverify:<number>";
 * with none, one-tap sign-in is not available and they answer the failure codes 2001 and 6001.
 * Results come on a worker thread, as from the SDK.
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.text.TextUtils;

public final class JVerificationInterface {

    public static final int CODE_TOKEN_SUCCESS = 2000;
    public static final int CODE_TOKEN_FAILED = 2001;
    public static final int CODE_LOGIN_SUCCESS = 6000;
    public static final int CODE_LOGIN_FAILED = 6001;

    private JVerificationInterface() {
    }

    public static boolean checkVerifyEnable(Context context) {
        return !TextUtils.isEmpty(number());
    }

    /** Nothing is fetched ahead of sign-in here, so nothing is cached. */
    public static void clearPreLoginCache() {
    }

    public static void getToken(Context context, int timeoutMs, final VerifyListener listener) {
        final String number = number();
        answer(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(number)) {
                    listener.onResult(CODE_TOKEN_FAILED, "no number to verify", null);
                } else {
                    listener.onResult(CODE_TOKEN_SUCCESS, token(number), operator());
                }
            }
        });
    }

    /** No sign-in page is shown here. */
    public static void setCustomUIWithConfig(JVerifyUIConfig portrait, JVerifyUIConfig landscape) {
    }

    /** The user agrees on the sign-in page: the token for the number, for the app's server. */
    public static void loginAuth(Context context, final VerifyListener listener) {
        final String number = number();
        answer(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(number)) {
                    listener.onResult(CODE_LOGIN_FAILED, "one-tap sign-in is not available", null);
                } else {
                    listener.onResult(CODE_LOGIN_SUCCESS, token(number), operator());
                }
            }
        });
    }

    private static String number() {
        return System.getProperty("jverify.number");
    }

    private static String operator() {
        return System.getProperty("jverify.operator", "CM");
    }

    private static String token(String number) {
        return "jverify:" + number;
    }

    private static void answer(Runnable result) {
        new Thread(result, "JVerification").start();
    }
}
