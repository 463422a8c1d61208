package app.di3;

import javax.inject.Provider;

import io.realm.RealmMigration;
import app.inject.ClassNameResolver;

/**
 * Takes a RealmMigration rather than AppMigration and builds through createUserContentRealmConfig.
 */
public final class RealmConfigBetaFactory implements Provider<io.realm.RealmConfiguration> {
  private final Provider<RealmMigration> migrationProvider;

  public RealmConfigBetaFactory(Provider<RealmMigration> migrationProvider) {
    this.migrationProvider = migrationProvider;
  }

  @Override
  public io.realm.RealmConfiguration get() {
    return provideRealmConfigBeta(migrationProvider.get());
  }

  public static io.realm.RealmConfiguration provideRealmConfigBeta(RealmMigration migration) {
    return ClassNameResolver.checkNotNull(RealmModule2.INSTANCE.createUserContentRealmConfig(migration));
  }
}
