/*
 * Supplies an OkHttpClient.Builder assembled by NetworkModule.INSTANCE.createClientBuilder from
 * four inputs: a token interceptor, a cache interceptor, a progress interceptor and a
 * ToolbarContext. get() resolves the four providers and hands them to the static method, which can
 * also be called directly. The builder passes through ClassNameResolver.checkNotNull before it is
 * returned.
 */
package app.di3;

import javax.inject.Provider;

import app.navigation.ToolbarContext;
import app.network.TokenInterceptor;
import app.inject.ClassNameResolver;
import okhttp3.OkHttpClient;
import net.landevex.CacheGetInterceptor;
import net.landevex.ProgressInterceptor;

public final class HttpClientBuilderFactory implements Provider<OkHttpClient.Builder> {
  private final Provider<TokenInterceptor> tokenInterceptorProvider;
  private final Provider<CacheGetInterceptor> cacheGetInterceptorProvider;
  private final Provider<ProgressInterceptor> progressInterceptorProvider;
  private final Provider<ToolbarContext> toolbarContextProvider;

  public HttpClientBuilderFactory(Provider<TokenInterceptor> tokenInterceptorProvider,
      Provider<CacheGetInterceptor> cacheGetInterceptorProvider,
      Provider<ProgressInterceptor> progressInterceptorProvider, Provider<ToolbarContext> toolbarContextProvider) {
    this.tokenInterceptorProvider = tokenInterceptorProvider;
    this.cacheGetInterceptorProvider = cacheGetInterceptorProvider;
    this.progressInterceptorProvider = progressInterceptorProvider;
    this.toolbarContextProvider = toolbarContextProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // Providers are resolved in constructor order: token, cache, progress, then toolbar context.
    return provideHttpClientBuilder(tokenInterceptorProvider.get(), cacheGetInterceptorProvider.get(),
        progressInterceptorProvider.get(), toolbarContextProvider.get());
  }

  public static OkHttpClient.Builder provideHttpClientBuilder(TokenInterceptor tokenInterceptor,
      CacheGetInterceptor cacheGetInterceptor, ProgressInterceptor progressInterceptor,
      ToolbarContext toolbarContext) {
    // The arguments go to createClientBuilder in a different order from this method's own:
    // ToolbarContext first, then the cache, progress and token interceptors.
    return ClassNameResolver.checkNotNull(NetworkModule.INSTANCE.createClientBuilder(toolbarContext,
        cacheGetInterceptor, progressInterceptor, tokenInterceptor));
  }
}
