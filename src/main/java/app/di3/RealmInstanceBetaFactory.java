package app.di3;

import javax.inject.Provider;

import app.inject.ClassNameResolver;

/**
 * Opens through openRealmWithConfig, using the config its provider yields on each get().
 */
public final class RealmInstanceBetaFactory implements Provider<io.realm.l0_2> {
  private final Provider<io.realm.t0_2> configProvider;

  public RealmInstanceBetaFactory(Provider<io.realm.t0_2> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public io.realm.l0_2 get() {
    return provideRealmInstanceBeta(configProvider.get());
  }

  public static io.realm.l0_2 provideRealmInstanceBeta(io.realm.t0_2 config) {
    return ClassNameResolver.checkNotNull(RealmModule2.instance.openRealmWithConfig(config));
  }
}
