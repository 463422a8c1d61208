// Stand-in for the Gigya Android SDK's account model (see Gigya.java).
package com.gigya.android.sdk.account.models;

public class GigyaAccount {

    private String UID;

    public String getUID() {
        return UID;
    }

    public void setUID(String uid) {
        this.UID = uid;
    }
}
