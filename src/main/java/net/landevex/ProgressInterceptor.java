package net.landevex;

import androidx.annotation.NonNull;

import ej.b0_2;
import ej.d0_2;
import ej.w_2;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ProgressInterceptor implements w_2 {

    /**
     * One static map is shared by every interceptor instance. An entry stays until removeListener
     * is called with the same id.
     */
    private static Map<Object, ProgressListener<?>> listeners = new HashMap<>();

    @Inject
    ProgressInterceptor() {
        // empty ctor for dagger
    }

    public static <ID> void removeListener(ID requestId) {
        listeners.remove(requestId);
    }

    public static <ID> void addListener(ID requestId, ProgressListener<ID> listener) {
        // A second listener registered for the same id replaces the first.
        listeners.put(requestId, listener);
    }

    @Override
    @NonNull
    public d0_2 intercept(@NonNull w_2.a_2 chain) throws IOException {
        final b0_2     request = chain.request();
        final d0_2   response = chain.a(request);
        // The request's j() value is the map key. Without a registered listener, the original
        // response is returned untouched.
        final Object            requestId = request.j();
        final ProgressListener listener = listeners.get(requestId);
        if (listener == null)
            return response;

        return response.j0()
            .b(new ProgressResponseBody<>(response.l(), listener, requestId))
            .c();
    }
}
