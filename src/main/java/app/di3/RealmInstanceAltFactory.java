package app.di3;

import javax.inject.Provider;

import app.inject.ClassNameResolver;

/**
 * Opens through openRealmFromConfig, using the config its provider yields on each get().
 */
public final class RealmInstanceAltFactory implements Provider<io.realm.l0_2> {
  private final Provider<io.realm.t0_2> configProvider;

  public RealmInstanceAltFactory(Provider<io.realm.t0_2> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public io.realm.l0_2 get() {
    return provideRealmInstanceAlt(configProvider.get());
  }

  public static io.realm.l0_2 provideRealmInstanceAlt(io.realm.t0_2 config) {
    return ClassNameResolver.checkNotNull(RealmModule2.instance.openRealmFromConfig(config));
  }
}
