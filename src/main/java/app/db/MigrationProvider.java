/*
 * Provider whose get() returns a new RealmSchemaMigration from the static create() on each call.
 */
package app.db;

import javax.inject.Provider;

public final class MigrationProvider implements Provider {
    public static RealmSchemaMigration create() {
        return new RealmSchemaMigration();
    }

    @Override
    public RealmSchemaMigration get() {
        return create();
    }
}
