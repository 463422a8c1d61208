package net.landevex;

import android.util.Log;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.tools.AppUtils;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

import java.io.IOException;

import javax.inject.Inject;

public class LoggingInterceptor implements Interceptor {

    private static final String TAG = "LoggingInterceptor";

    @Inject
    LoggingInterceptor() {
        // empty ctor for dagger
    }

    @Override
    @NonNull
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        final Request request = chain.request();
        // Only requests with a body log it; AppUtils.readRequestBody reads a copy, so the body is
        // still sent in full.
        if (request.body() != null) {
            Log.d(TAG, request.method() + " " + request.url() + " " + AppUtils.readRequestBody(request));
        } else {
            Log.d(TAG, request.method() + " " + request.url());
        }
        final Response response = chain.proceed(request);
        Log.d(TAG, response.code() + " " + request.url());
        return response;
    }
}
