// Stand-in for Realm's native engine (which can't load on a desktop JVM): a schema migration. The in-memory
// stand-in starts every store at the configured schema version, so it has no old file to migrate.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
