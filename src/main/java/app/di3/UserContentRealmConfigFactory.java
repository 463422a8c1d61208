/*
 * Produces a second RealmConfiguration. get() resolves a RealmSchemaMigration and passes it to the
 * static provideRealmConfigBeta. That method calls
 * RealmModule2.INSTANCE.createUserContentRealmConfig and returns the result through
 * ClassNameResolver.checkNotNull.
 */
package app.di3;

import javax.inject.Provider;

import app.db.RealmSchemaMigration;
import app.inject.ClassNameResolver;

/**
 * Takes the user-content RealmSchemaMigration and builds through createUserContentRealmConfig.
 */
public final class UserContentRealmConfigFactory implements Provider<io.realm.RealmConfiguration> {
  /**
   * Typed as RealmSchemaMigration rather than AppMigration, so this factory and
   * DefaultRealmConfigFactory draw on different migration bindings.
   */
  private final Provider<RealmSchemaMigration> migrationProvider;

  public UserContentRealmConfigFactory(Provider<RealmSchemaMigration> migrationProvider) {
    this.migrationProvider = migrationProvider;
  }

  @Override
  public io.realm.RealmConfiguration get() {
    return provideRealmConfigBeta(migrationProvider.get());
  }

  public static io.realm.RealmConfiguration provideRealmConfigBeta(RealmSchemaMigration migration) {
    return ClassNameResolver.checkNotNull(RealmModule2.INSTANCE.createUserContentRealmConfig(migration));
  }
}
