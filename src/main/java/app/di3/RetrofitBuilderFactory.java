package app.di3;

import javax.inject.Provider;

import app.inject.ClassNameResolver;
import http.HttpClient;
import retrofit2.Retrofit;

/**
 * Each get() pulls a client builder from its provider and hands it to createRetrofitBuilder.
 */
public final class RetrofitBuilderFactory implements Provider<Retrofit.Builder> {
  private final Provider<HttpClient.Builder> clientBuilderProvider;

  public RetrofitBuilderFactory(Provider<HttpClient.Builder> clientBuilderProvider) {
    this.clientBuilderProvider = clientBuilderProvider;
  }

  @Override
  public Retrofit.Builder get() {
    return provideRetrofitBuilder(clientBuilderProvider.get());
  }

  public static Retrofit.Builder provideRetrofitBuilder(HttpClient.Builder clientBuilder) {
    return ClassNameResolver.checkNotNull(NetworkModule.instance.createRetrofitBuilder(clientBuilder));
  }
}
