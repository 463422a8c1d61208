package app.di3;

import javax.inject.Provider;

import app.inject.ClassNameResolver;

/**
 * Opens via openRealm with whatever config the provider yields on each get().
 */
public final class RealmInstanceFactory implements Provider<io.realm.l0_2> {
  private final Provider<io.realm.t0_2> configProvider;

  public RealmInstanceFactory(Provider<io.realm.t0_2> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public io.realm.l0_2 get() {
    return provideRealmInstance(configProvider.get());
  }

  public static io.realm.l0_2 provideRealmInstance(io.realm.t0_2 config) {
    return ClassNameResolver.checkNotNull(RealmModule2.instance.openRealm(config));
  }
}
