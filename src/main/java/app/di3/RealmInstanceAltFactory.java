/*
 * Supplies a Realm from a RealmConfiguration through RealmModule2.INSTANCE.provideAppRealm,
 * returned through ClassNameResolver.checkNotNull.
 */
package app.di3;

import javax.inject.Provider;

import app.inject.ClassNameResolver;

public final class RealmInstanceAltFactory implements Provider<io.realm.Realm> {
  private final Provider<io.realm.RealmConfiguration> configProvider;

  public RealmInstanceAltFactory(Provider<io.realm.RealmConfiguration> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public io.realm.Realm get() {
    return provideRealmInstanceAlt(configProvider.get());
  }

  /**
   * Differs from RealmInstanceFactory and RealmInstanceBetaFactory only in calling provideAppRealm
   * rather than openRealmWithConfig.
   */
  public static io.realm.Realm provideRealmInstanceAlt(io.realm.RealmConfiguration config) {
    return ClassNameResolver.checkNotNull(RealmModule2.INSTANCE.provideAppRealm(config));
  }
}
