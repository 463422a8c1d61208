package net.landevex;

import androidx.annotation.NonNull;

import ej.b0_2;
import ej.d0_2;
import ej.w_2;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class CacheGetInterceptor implements w_2 {

    @Inject
    CacheGetInterceptor() {
        // empty ctor for dagger
    }

    @Override
    @NonNull
    public d0_2 intercept(@NonNull w_2.a_2 chain) throws IOException {
        b0_2 request = chain.request();
        // Only GET and HEAD requests are rebuilt with the cache control below; other methods pass
        // through unchanged.
        if (request.h().equals("GET") || request.h().equals("HEAD")) {
            // Cache control with a one-second value, attached to the rebuilt request.
            ej.d_2 cacheControl = new ej.d_2.a_2().c(1, TimeUnit.SECONDS).a();

            request = request.i().c(cacheControl).b();
        }
        return chain.a(request);
    }
}
