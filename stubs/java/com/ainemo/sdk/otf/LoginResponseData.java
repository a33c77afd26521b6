/* Stands in for the Nemo conference SDK's LoginResponseData (com.ainemo.sdk.otf): who is signed in to the conference service. */
package com.ainemo.sdk.otf;

public class LoginResponseData {

    private final String displayName;
    private final String externalUserId;
    private final String callNumber;

    public LoginResponseData(String displayName, String externalUserId, String callNumber) {
        this.displayName = displayName;
        this.externalUserId = externalUserId;
        this.callNumber = callNumber;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getExternalUserId() {
        return externalUserId;
    }

    /** The number others call this user at. */
    public String getCallNumber() {
        return callNumber;
    }

    @Override
    public String toString() {
        return callNumber + " (" + displayName + ")";
    }
}
