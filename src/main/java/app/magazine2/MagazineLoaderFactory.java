package app.magazine2;

import app.navigation.ToolbarContext;


import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MagazineLoaderFactory {

    /**
     * Builds a MagazineLoader outside injection, passing the arguments to the constructor
     * unchanged.
     */
    public static MagazineLoader create(Retrofit.Builder retrofitBuilder,
                                        okhttp3.OkHttpClient cacheStore, Provider<String> baseUrlProvider,
                                        ToolbarContext appProvider) {

        return new MagazineLoader(retrofitBuilder, cacheStore, baseUrlProvider, appProvider);

    }
}
