/*
 * Wraps a response body in ProgressResponseBody when a listener is registered under the request's
 * tag, so reading that body reports the cumulative byte count to the listener. Listeners live in
 * one static synchronized map shared by all instances. Callers must register with addListener
 * before the call runs and remove the entry with removeListener afterwards, because nothing here
 * removes it.
 */
package net.landevex;

import androidx.annotation.NonNull;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ProgressInterceptor implements Interceptor {

    /**
     * Keyed by request tag; calling addListener again with the same id replaces the earlier
     * listener.
     */
    private static Map<Object, ProgressListener<?>> listeners = Collections.synchronizedMap(new HashMap<>());

    @Inject
    ProgressInterceptor() {
        // empty ctor for dagger
    }

    public static <ID> void removeListener(ID requestId) {
        listeners.remove(requestId);
    }

    public static <ID> void addListener(ID requestId, ProgressListener<ID> listener) {
        listeners.put(requestId, listener);
    }

    @Override
    @NonNull
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        final Request     request = chain.request();
        // The call proceeds first; progress is reported only later, as the wrapped body is read.
        final Response   response = chain.proceed(request);
        // The request's tag is the map key. Without a registered listener, the original
        // response is returned untouched.
        final Object            requestId = request.tag();
        final ProgressListener listener = listeners.get(requestId);
        if (listener == null)
            return response;

        return response.newBuilder()
            .body(new ProgressResponseBody<>(response.body(), listener, requestId))
            .build();
    }
}
