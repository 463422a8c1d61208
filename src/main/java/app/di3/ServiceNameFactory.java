/*
 * Supplies a String that RealmModule2.INSTANCE.readAppSetting reads from AbstractAppSettings,
 * returned through ClassNameResolver.checkNotNull.
 */
package app.di3;

import javax.inject.Provider;

import app.inject.ClassNameResolver;
import de.elmenex.messeapp.core.AbstractAppSettings;

public final class ServiceNameFactory implements Provider<String> {
  private final Provider<AbstractAppSettings> settingsProvider;

  public ServiceNameFactory(Provider<AbstractAppSettings> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public String get() {
    // The settings object is resolved on each call and the value is read again, so this factory
    // holds nothing.
    return provideServiceName(settingsProvider.get());
  }

  public static String provideServiceName(AbstractAppSettings settings) {
    return ClassNameResolver.checkNotNull(RealmModule2.INSTANCE.readAppSetting(settings));
  }
}
