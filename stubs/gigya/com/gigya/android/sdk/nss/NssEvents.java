// Stand-in for the Gigya Android SDK's native screen-set events (see Gigya.java).
package com.gigya.android.sdk.nss;

import com.gigya.android.sdk.network.GigyaError;

public interface NssEvents<T> {

    void onScreenSuccess(String screenId, String action, T accountObj);

    void onCancel();

    void onError(String screenId, GigyaError error);
}
