/*
 * Supplies a GeofenceApi by taking a base URL, a Retrofit builder and an OkHttpClient from three
 * injected providers on each get call and passing them to the static factory, which builds the API
 * through GeofenceModule.Companion.
 */
package app.geofence3;

import de.elmenex.messeapp.core.solrarix.geofencing.data.network.GeofenceApi;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import app.inject.ClassNameResolver;

import retrofit2.Retrofit;

public final class GeofenceApiProvider implements Provider<GeofenceApi> {
    private final Provider<String> baseUrlProvider;
    private final Provider<Retrofit.Builder> retrofitBuilderProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;

    public GeofenceApiProvider(Provider<String> baseUrlProvider, Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<OkHttpClient> okHttpClientProvider) {
        this.baseUrlProvider = baseUrlProvider;
        this.retrofitBuilderProvider = retrofitBuilderProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public GeofenceApi get() {
        // Each call asks all three providers again, so whether the same builder and client come
        // back depends on how those providers are scoped, not on this class.
        return provideGeofenceApi(baseUrlProvider.get(), retrofitBuilderProvider.get(), okHttpClientProvider.get());
    }

    /**
     * Static, so the factory can be called with explicit dependencies without a provider instance.
     * The result passes through ClassNameResolver.returnNonNull.
     */
    public static GeofenceApi provideGeofenceApi(String baseUrl, Retrofit.Builder retrofitBuilder, OkHttpClient okHttpClient) {
        return ClassNameResolver.returnNonNull(GeofenceModule.Companion.provideGeofenceApi(baseUrl, retrofitBuilder, okHttpClient));
    }
}
