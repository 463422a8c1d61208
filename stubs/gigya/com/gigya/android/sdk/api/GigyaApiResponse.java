// Stand-in for the Gigya Android SDK's API response (see Gigya.java).
package com.gigya.android.sdk.api;

public class GigyaApiResponse {

    private final String json;

    public GigyaApiResponse(String json) {
        this.json = json;
    }

    public String asJson() {
        return json;
    }
}
