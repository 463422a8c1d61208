package app.magazine2;

import app.navigation.ToolbarContext;

import ej.z_2;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MagazineLoaderFactory {

    /**
     * Builds a MagazineLoader outside injection, passing the arguments to the constructor
     * unchanged.
     */
    public static MagazineLoader create(Retrofit.Builder retrofitBuilder,
                                        z_2 cacheStore, Provider<String> baseUrlProvider,
                                        ToolbarContext appProvider) {

        return new MagazineLoader(retrofitBuilder, cacheStore, baseUrlProvider, appProvider);

    }
}
