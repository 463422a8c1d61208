/*
 * Supplies the NewsSource that RealmModule2.INSTANCE.provideNativeNewsSource returns. It takes no
 * inputs and passes the result through ClassNameResolver.checkNotNull.
 */
package app.di3;

import javax.inject.Provider;

import app.inject.ClassNameResolver;
import news.NewsSource;

public final class NewsSourceFactory implements Provider<NewsSource> {
  @Override
  public NewsSource get() {
    return provideNewsSource();
  }

  public static NewsSource provideNewsSource() {
    return ClassNameResolver.checkNotNull(RealmModule2.INSTANCE.provideNativeNewsSource());
  }
}
