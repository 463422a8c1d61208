/*
 * Supplies a Realm that RealmModule2.INSTANCE.openRealmWithConfig opens from the
 * RealmConfiguration its provider yields, returned through ClassNameResolver.checkNotNull.
 */
package app.di3;

import javax.inject.Provider;

import app.inject.ClassNameResolver;

public final class RealmInstanceFactory implements Provider<io.realm.Realm> {
  private final Provider<io.realm.RealmConfiguration> configProvider;

  public RealmInstanceFactory(Provider<io.realm.RealmConfiguration> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public io.realm.Realm get() {
    // The configuration is resolved again on each get() and passed straight through.
    return provideRealmInstance(configProvider.get());
  }

  public static io.realm.Realm provideRealmInstance(io.realm.RealmConfiguration config) {
    return ClassNameResolver.checkNotNull(RealmModule2.INSTANCE.openRealmWithConfig(config));
  }
}
