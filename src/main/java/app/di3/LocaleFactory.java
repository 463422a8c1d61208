/*
 * Supplies the Locale returned by NetworkModule.INSTANCE.currentLocale, read again on each get()
 * and passed through ClassNameResolver.checkNotNull.
 */
package app.di3;

import java.util.Locale;

import javax.inject.Provider;

import app.inject.ClassNameResolver;

public final class LocaleFactory implements Provider<Locale> {
  @Override
  public Locale get() {
    return provideLocale();
  }

  public static Locale provideLocale() {
    return ClassNameResolver.checkNotNull(NetworkModule.INSTANCE.currentLocale());
  }
}
