/* Stands in for the Nemo conference SDK's MakeCallResponse (com.ainemo.sdk.otf): told whether a call to a meeting number went through. */
package com.ainemo.sdk.otf;

public interface MakeCallResponse {

    void onCallSuccess();

    void onCallFail(int error, String reason);
}
