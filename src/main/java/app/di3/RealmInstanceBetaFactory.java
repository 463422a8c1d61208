/*
 * Supplies a Realm by handing a RealmConfiguration to RealmModule2.INSTANCE.openRealmWithConfig,
 * returned through ClassNameResolver.checkNotNull.
 */
package app.di3;

import javax.inject.Provider;

import app.inject.ClassNameResolver;

public final class RealmInstanceBetaFactory implements Provider<io.realm.Realm> {
  private final Provider<io.realm.RealmConfiguration> configProvider;

  public RealmInstanceBetaFactory(Provider<io.realm.RealmConfiguration> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public io.realm.Realm get() {
    // RealmInstanceFactory makes the same call, and the two classes differ only by name, so the
    // binding each is wired to decides which configuration arrives.
    return provideRealmInstanceBeta(configProvider.get());
  }

  public static io.realm.Realm provideRealmInstanceBeta(io.realm.RealmConfiguration config) {
    return ClassNameResolver.checkNotNull(RealmModule2.INSTANCE.openRealmWithConfig(config));
  }
}
