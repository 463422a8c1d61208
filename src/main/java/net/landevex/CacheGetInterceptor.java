/*
 * OkHttp interceptor that gives every GET and HEAD request a Cache-Control of max-age=1 before
 * passing it on, so a cached response older than one second is not served as fresh; other methods
 * pass through unchanged.
 */
package net.landevex;

import okhttp3.CacheControl;

import androidx.annotation.NonNull;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class CacheGetInterceptor implements Interceptor {

    @Inject
    CacheGetInterceptor() {
        // empty ctor for dagger
    }

    @Override
    @NonNull
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        if (request.method().equals("GET") || request.method().equals("HEAD")) {
            CacheControl cacheControl = new CacheControl.Builder().maxAge(1, TimeUnit.SECONDS).build();

            // The builder's cacheControl replaces any Cache-Control header the request already
            // carried.
            request = request.newBuilder().cacheControl(cacheControl).build();
        }
        return chain.proceed(request);
    }
}
