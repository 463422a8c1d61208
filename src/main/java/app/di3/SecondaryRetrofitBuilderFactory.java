package app.di3;

import javax.inject.Provider;

import app.inject.ClassNameResolver;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Takes a built OkHttpClient, unlike RetrofitBuilderFactory, which takes a client builder, and
 * passes it to createXmlRetrofitBuilder.
 */
public final class SecondaryRetrofitBuilderFactory implements Provider<Retrofit.Builder> {
  private final Provider<OkHttpClient> clientProvider;

  public SecondaryRetrofitBuilderFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit.Builder get() {
    return provideSecondaryRetrofitBuilder(clientProvider.get());
  }

  public static Retrofit.Builder provideSecondaryRetrofitBuilder(OkHttpClient client) {
    return ClassNameResolver.checkNotNull(NetworkModule.INSTANCE.createXmlRetrofitBuilder(client));
  }
}
