// Stand-in for the Gigya Android SDK's error (see Gigya.java).
package com.gigya.android.sdk.network;

public class GigyaError {

    private final int errorCode;
    private final String localizedMessage;

    public GigyaError(int errorCode, String localizedMessage) {
        this.errorCode = errorCode;
        this.localizedMessage = localizedMessage;
    }

    public static GigyaError notLoggedIn() {
        return new GigyaError(403005, "Unauthorized user");
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getLocalizedMessage() {
        return localizedMessage;
    }

    @Override
    public String toString() {
        return "GigyaError{" + errorCode + ", " + localizedMessage + "}";
    }
}
