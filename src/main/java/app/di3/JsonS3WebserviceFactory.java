/*
 * Supplies a JsonS3Webservice from a Retrofit.Builder and a base URL string. It uses the
 * two-argument NetworkModule.INSTANCE.createS3Webservice with no separate OkHttpClient and returns
 * the result through ClassNameResolver.checkNotNull.
 */
package app.di3;

import de.elmenex.messeapp.core.update.json.JsonS3Webservice;

import javax.inject.Provider;

import app.inject.ClassNameResolver;
import retrofit2.Retrofit;

public final class JsonS3WebserviceFactory implements Provider<JsonS3Webservice> {
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;
  private final Provider<String> baseUrlProvider;

  public JsonS3WebserviceFactory(Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<String> baseUrlProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public JsonS3Webservice get() {
    // The builder is resolved before the base URL, and both are resolved again on each call.
    return provideJsonS3Webservice(retrofitBuilderProvider.get(), baseUrlProvider.get());
  }

  public static JsonS3Webservice provideJsonS3Webservice(Retrofit.Builder retrofitBuilder, String baseUrl) {
    return ClassNameResolver.checkNotNull(NetworkModule.INSTANCE.createS3Webservice(retrofitBuilder, baseUrl));
  }
}
