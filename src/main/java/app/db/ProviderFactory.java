/*
 * Provider whose get() and static create() each return a newly constructed AppMigration.
 */
package app.db;

import javax.inject.Provider;

public final class ProviderFactory implements Provider {
    public static AppMigration create() {
        return new AppMigration();
    }

    @Override
    public AppMigration get() {
        return create();
    }
}
