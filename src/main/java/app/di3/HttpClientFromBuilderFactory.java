/*
 * Turns an OkHttpClient.Builder into an OkHttpClient by handing it to
 * NetworkModule.INSTANCE.buildHttpClient, then passes the result through
 * ClassNameResolver.checkNotNull.
 */
package app.di3;

import javax.inject.Provider;

import app.inject.ClassNameResolver;
import okhttp3.OkHttpClient;

/**
 * Builds the OkHttpClient from whatever client builder its provider yields on each get().
 */
public final class HttpClientFromBuilderFactory implements Provider<OkHttpClient> {
  private final Provider<OkHttpClient.Builder> clientBuilderProvider;

  public HttpClientFromBuilderFactory(Provider<OkHttpClient.Builder> clientBuilderProvider) {
    this.clientBuilderProvider = clientBuilderProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideHttpClientFromBuilder(clientBuilderProvider.get());
  }

  /**
   * A static entry that skips the provider, for callers that already hold a builder; get()
   * forwards here.
   */
  public static OkHttpClient provideHttpClientFromBuilder(OkHttpClient.Builder clientBuilder) {
    return ClassNameResolver.checkNotNull(NetworkModule.INSTANCE.buildHttpClient(clientBuilder));
  }
}
