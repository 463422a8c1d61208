package app.di3;

import javax.inject.Provider;

import app.inject.ClassNameResolver;
import http.HttpClient;
import retrofit2.Retrofit;

/**
 * Takes a built HttpClient, unlike RetrofitBuilderFactory, which takes a client builder, and
 * passes it to createXmlRetrofitBuilder.
 */
public final class SecondaryRetrofitBuilderFactory implements Provider<Retrofit.Builder> {
  private final Provider<HttpClient> clientProvider;

  public SecondaryRetrofitBuilderFactory(Provider<HttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit.Builder get() {
    return provideSecondaryRetrofitBuilder(clientProvider.get());
  }

  public static Retrofit.Builder provideSecondaryRetrofitBuilder(HttpClient client) {
    return ClassNameResolver.checkNotNull(NetworkModule.instance.createXmlRetrofitBuilder(client));
  }
}
