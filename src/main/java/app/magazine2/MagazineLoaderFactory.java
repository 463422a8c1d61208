/*
 * Builds a MagazineLoader without injection; sharing the package lets it reach the loader's
 * package-private constructor.
 */
package app.magazine2;

import app.navigation.ToolbarContext;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MagazineLoaderFactory {

    public static MagazineLoader create(Retrofit.Builder retrofitBuilder,
                                        OkHttpClient cacheStore, Provider<String> baseUrlProvider,
                                        ToolbarContext appProvider) {

        // Each call returns a new loader, so the injected singleton scope does not apply.
        return new MagazineLoader(retrofitBuilder, cacheStore, baseUrlProvider, appProvider);

    }
}
