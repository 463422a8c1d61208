/*
 * Supplies a Retrofit.Builder made from an OkHttpClient.Builder by
 * NetworkModule.INSTANCE.createRetrofitBuilder, and returns it through
 * ClassNameResolver.checkNotNull.
 */
package app.di3;

import javax.inject.Provider;

import app.inject.ClassNameResolver;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class RetrofitBuilderFactory implements Provider<Retrofit.Builder> {
  private final Provider<OkHttpClient.Builder> clientBuilderProvider;

  public RetrofitBuilderFactory(Provider<OkHttpClient.Builder> clientBuilderProvider) {
    this.clientBuilderProvider = clientBuilderProvider;
  }

  @Override
  public Retrofit.Builder get() {
    // Takes an unbuilt client builder, whereas SecondaryRetrofitBuilderFactory takes a built
    // OkHttpClient.
    return provideRetrofitBuilder(clientBuilderProvider.get());
  }

  public static Retrofit.Builder provideRetrofitBuilder(OkHttpClient.Builder clientBuilder) {
    return ClassNameResolver.checkNotNull(NetworkModule.INSTANCE.createRetrofitBuilder(clientBuilder));
  }
}
