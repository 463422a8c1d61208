/*
 * Supplies a JsonWebservice from four inputs: a Retrofit.Builder, an OkHttpClient.Builder, a
 * LoggingInterceptor and a base URL string. get() resolves them left to right and passes them in
 * the same order to NetworkModule.INSTANCE.createJsonWebservice, and the result goes through
 * ClassNameResolver.checkNotNull. It takes the same inputs as XmlWebserviceFactory and differs
 * only in the NetworkModule method it calls.
 */
package app.di3;

import de.elmenex.messeapp.core.update.json.JsonWebservice;

import javax.inject.Provider;

import app.inject.ClassNameResolver;
import okhttp3.OkHttpClient;
import net.landevex.LoggingInterceptor;
import retrofit2.Retrofit;

public final class JsonWebserviceFactory implements Provider<JsonWebservice> {
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;
  private final Provider<OkHttpClient.Builder> clientBuilderProvider;
  private final Provider<LoggingInterceptor> loggingInterceptorProvider;
  /**
   * A plain String binding, so the injector's wiring alone decides which URL this receives, and a
   * wrong binding still compiles.
   */
  private final Provider<String> baseUrlProvider;

  public JsonWebserviceFactory(Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient.Builder> clientBuilderProvider,
      Provider<LoggingInterceptor> loggingInterceptorProvider, Provider<String> baseUrlProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.clientBuilderProvider = clientBuilderProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public JsonWebservice get() {
    return provideJsonWebservice(retrofitBuilderProvider.get(), clientBuilderProvider.get(),
        loggingInterceptorProvider.get(), baseUrlProvider.get());
  }

  public static JsonWebservice provideJsonWebservice(Retrofit.Builder retrofitBuilder,
      OkHttpClient.Builder clientBuilder, LoggingInterceptor loggingInterceptor, String baseUrl) {
    return ClassNameResolver.checkNotNull(
        NetworkModule.INSTANCE.createJsonWebservice(retrofitBuilder, clientBuilder, loggingInterceptor, baseUrl));
  }
}
