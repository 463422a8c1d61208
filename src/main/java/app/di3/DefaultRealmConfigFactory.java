/*
 * Produces a RealmConfiguration. get() resolves an AppMigration and passes it to the static
 * provideRealmConfigAlt, which calls RealmModule2.INSTANCE.createDefaultRealmConfig and returns
 * the result through ClassNameResolver.checkNotNull.
 */
package app.di3;

import javax.inject.Provider;

import app.db.AppMigration;
import app.inject.ClassNameResolver;

/**
 * Same input type as RealmConfigFactory, but builds through createDefaultRealmConfig.
 */
public final class DefaultRealmConfigFactory implements Provider<io.realm.RealmConfiguration> {
  /**
   * Asked again on each get(); this class keeps no configuration of its own.
   */
  private final Provider<AppMigration> migrationProvider;

  public DefaultRealmConfigFactory(Provider<AppMigration> migrationProvider) {
    this.migrationProvider = migrationProvider;
  }

  @Override
  public io.realm.RealmConfiguration get() {
    return provideRealmConfigAlt(migrationProvider.get());
  }

  public static io.realm.RealmConfiguration provideRealmConfigAlt(AppMigration migration) {
    return ClassNameResolver.checkNotNull(RealmModule2.INSTANCE.createDefaultRealmConfig(migration));
  }
}
