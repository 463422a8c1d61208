package app.di3;

import javax.inject.Provider;

import app.inject.ClassNameResolver;
import http.HttpClient;

/**
 * Builds the HttpClient from whatever client builder its provider yields on each get().
 */
public final class HttpClientFromBuilderFactory implements Provider<HttpClient> {
  private final Provider<HttpClient.Builder> clientBuilderProvider;

  public HttpClientFromBuilderFactory(Provider<HttpClient.Builder> clientBuilderProvider) {
    this.clientBuilderProvider = clientBuilderProvider;
  }

  @Override
  public HttpClient get() {
    return provideHttpClientFromBuilder(clientBuilderProvider.get());
  }

  public static HttpClient provideHttpClientFromBuilder(HttpClient.Builder clientBuilder) {
    return ClassNameResolver.checkNotNull(NetworkModule.instance.buildHttpClient(clientBuilder));
  }
}
