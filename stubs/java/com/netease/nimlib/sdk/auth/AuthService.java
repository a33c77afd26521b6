/* Stands in for the NIM SDK (com.netease.nimlib.sdk.auth): AuthService, signing in to the IM service. */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;

public interface AuthService {
    InvocationFuture<LoginInfo> login(LoginInfo info);
}
