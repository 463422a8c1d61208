package app.di3;

import javax.inject.Provider;

import app.inject.ClassNameResolver;
import http.HttpClient;
import net.landevex.ProgressInterceptor;

/**
 * Builds a client from the progress interceptor alone, unlike HttpClientFromBuilderFactory, which
 * builds from a client builder.
 */
public final class HttpClientFactory implements Provider<HttpClient> {
  private final Provider<ProgressInterceptor> progressInterceptorProvider;

  public HttpClientFactory(Provider<ProgressInterceptor> progressInterceptorProvider) {
    this.progressInterceptorProvider = progressInterceptorProvider;
  }

  @Override
  public HttpClient get() {
    return provideHttpClient(progressInterceptorProvider.get());
  }

  public static HttpClient provideHttpClient(ProgressInterceptor progressInterceptor) {
    return ClassNameResolver.checkNotNull(NetworkModule.instance.createHttpClient(progressInterceptor));
  }
}
