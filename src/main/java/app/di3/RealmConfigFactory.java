/*
 * Supplies a RealmConfiguration that RealmModule2.INSTANCE.createAppRealmConfig builds around an
 * AppMigration, and returns it through ClassNameResolver.checkNotNull.
 */
package app.di3;

import javax.inject.Provider;

import app.db.AppMigration;
import app.inject.ClassNameResolver;

public final class RealmConfigFactory implements Provider<io.realm.RealmConfiguration> {
  private final Provider<AppMigration> migrationProvider;

  public RealmConfigFactory(Provider<AppMigration> migrationProvider) {
    this.migrationProvider = migrationProvider;
  }

  @Override
  public io.realm.RealmConfiguration get() {
    // Each call resolves the migration and calls createAppRealmConfig again.
    return provideRealmConfig(migrationProvider.get());
  }

  public static io.realm.RealmConfiguration provideRealmConfig(AppMigration migration) {
    return ClassNameResolver.checkNotNull(RealmModule2.INSTANCE.createAppRealmConfig(migration));
  }
}
