// Stand-in for the Gigya Android SDK (com.gigya.android.sdk.Gigya): no registry serves the SDK.
// It keeps the session in memory and has no server: nobody is logged in, so account calls fail
// with GigyaError.notLoggedIn() until a session is set.
package com.gigya.android.sdk;

import android.app.Application;

import com.gigya.android.sdk.account.models.GigyaAccount;
import com.gigya.android.sdk.api.GigyaApiResponse;
import com.gigya.android.sdk.network.GigyaError;

import java.util.Map;

public class Gigya<T extends GigyaAccount> {

    private static Application application;
    private static Gigya<?> instance;

    private final Class<T> accountClass;
    private String apiKey;
    private String apiDomain;
    private T account;

    private Gigya(Class<T> accountClass) {
        this.accountClass = accountClass;
    }

    public static void setApplication(Application app) {
        application = app;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <V extends GigyaAccount> Gigya<V> getInstance(Class<V> accountClass) {
        if (application == null) {
            throw new IllegalStateException("Gigya.setApplication must be called first");
        }
        if (instance == null || instance.accountClass != accountClass) {
            instance = new Gigya<>(accountClass);
        }
        return (Gigya<V>) instance;
    }

    public void init(String apiKey, String apiDomain) {
        this.apiKey = apiKey;
        this.apiDomain = apiDomain;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getApiDomain() {
        return apiDomain;
    }

    public boolean isLoggedIn() {
        return account != null;
    }

    /** Sets the session's account, as a finished login screen does. */
    public void setSession(T account) {
        this.account = account;
    }

    public void getAccount(Map<String, Object> params, GigyaCallback<T> callback) {
        if (account == null) {
            callback.onError(GigyaError.notLoggedIn());
        } else {
            callback.onSuccess(account);
        }
    }

    /** Only the password change ("password" and "newPassword") is supported. */
    public void setAccount(Map<String, Object> params, GigyaCallback<T> callback) {
        if (account == null) {
            callback.onError(GigyaError.notLoggedIn());
        } else if (params.get("newPassword") == null || params.get("password") == null) {
            callback.onError(new GigyaError(400002, "Missing required parameter"));
        } else {
            callback.onSuccess(account);
        }
    }

    public void logout() {
        account = null;
    }

    public void logout(GigyaCallback<GigyaApiResponse> callback) {
        account = null;
        callback.onSuccess(new GigyaApiResponse("{\"errorCode\":0}"));
    }
}
