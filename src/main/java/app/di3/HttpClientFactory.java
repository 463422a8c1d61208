/*
 * Supplies an OkHttpClient made by NetworkModule.INSTANCE.createHttpClient from a
 * ProgressInterceptor alone, unlike the builder-based factories, and returns it through
 * ClassNameResolver.checkNotNull.
 */
package app.di3;

import javax.inject.Provider;

import app.inject.ClassNameResolver;
import okhttp3.OkHttpClient;
import net.landevex.ProgressInterceptor;

public final class HttpClientFactory implements Provider<OkHttpClient> {
  private final Provider<ProgressInterceptor> progressInterceptorProvider;

  public HttpClientFactory(Provider<ProgressInterceptor> progressInterceptorProvider) {
    this.progressInterceptorProvider = progressInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each call resolves the interceptor and calls createHttpClient again.
    return provideHttpClient(progressInterceptorProvider.get());
  }

  public static OkHttpClient provideHttpClient(ProgressInterceptor progressInterceptor) {
    return ClassNameResolver.checkNotNull(NetworkModule.INSTANCE.createHttpClient(progressInterceptor));
  }
}
