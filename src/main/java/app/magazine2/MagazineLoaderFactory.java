package app.magazine2;

import app.navigation.ToolbarContext;

<<<<<<< HEAD
=======
import okhttp3.OkHttpClient;
>>>>>>> trunk

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MagazineLoaderFactory {

    /**
     * Builds a MagazineLoader outside injection, passing the arguments to the constructor
     * unchanged.
     */
    public static MagazineLoader create(Retrofit.Builder retrofitBuilder,
<<<<<<< HEAD
                                        okhttp3.OkHttpClient cacheStore, Provider<String> baseUrlProvider,
=======
                                        OkHttpClient cacheStore, Provider<String> baseUrlProvider,
>>>>>>> trunk
                                        ToolbarContext appProvider) {

        return new MagazineLoader(retrofitBuilder, cacheStore, baseUrlProvider, appProvider);

    }
}
