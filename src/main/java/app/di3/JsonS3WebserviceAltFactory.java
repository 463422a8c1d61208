/*
 * Supplies a JsonS3Webservice from a Retrofit.Builder, a built OkHttpClient and a base URL string,
 * all passed to the three-argument NetworkModule.INSTANCE.createS3Webservice. get() resolves the
 * providers and calls the static method, and the service is returned through
 * ClassNameResolver.checkNotNull.
 */
package app.di3;

import de.elmenex.messeapp.core.update.json.JsonS3Webservice;

import javax.inject.Provider;

import app.inject.ClassNameResolver;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Like JsonS3WebserviceFactory, but it also passes a built OkHttpClient to
 * createS3WebserviceWithClient. The three providers are resolved left to right.
 */
public final class JsonS3WebserviceAltFactory implements Provider<JsonS3Webservice> {
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;
  private final Provider<OkHttpClient> clientProvider;
  /**
   * Only its String type ties this provider to a binding, so the wiring alone decides which string
   * arrives as the base URL.
   */
  private final Provider<String> baseUrlProvider;

  public JsonS3WebserviceAltFactory(Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient> clientProvider, Provider<String> baseUrlProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.clientProvider = clientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public JsonS3Webservice get() {
    return provideJsonS3WebserviceAlt(retrofitBuilderProvider.get(), clientProvider.get(), baseUrlProvider.get());
  }

  public static JsonS3Webservice provideJsonS3WebserviceAlt(Retrofit.Builder retrofitBuilder, OkHttpClient client,
      String baseUrl) {
    return ClassNameResolver.checkNotNull(
        NetworkModule.INSTANCE.createS3Webservice(retrofitBuilder, client, baseUrl));
  }
}
