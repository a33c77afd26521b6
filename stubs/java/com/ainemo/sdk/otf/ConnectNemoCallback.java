/* Stands in for the Nemo conference SDK's ConnectNemoCallback (com.ainemo.sdk.otf): told how signing in to the conference service ended. */
package com.ainemo.sdk.otf;

public interface ConnectNemoCallback {

    void onFailed(int reason);

    void onSuccess(LoginResponseData data, boolean isNeedDetectNetwork);

    void onNetworkTopologyDetectionFinished(LoginResponseData data);
}
