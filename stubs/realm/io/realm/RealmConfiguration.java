// Stand-in for Realm's native engine (which can't load on a desktop JVM): a Realm's file name, directory, schema
// version, migration and modules. Realm instances of one path share one in-memory store.
package io.realm;

import java.io.File;

public class RealmConfiguration {

    private final File directory;
    private final String name;
    private final long schemaVersion;
    private final RealmMigration migration;
    private final Object[] modules;
    private final boolean allowWritesOnUiThread;

    private RealmConfiguration(Builder builder) {
        directory = builder.directory;
        name = builder.name;
        schemaVersion = builder.schemaVersion;
        migration = builder.migration;
        modules = builder.modules;
        allowWritesOnUiThread = builder.allowWritesOnUiThread;
    }

    public String getPath() {
        return new File(directory, name).getPath();
    }

    public static class Builder {
        private File directory = Realm.filesDir;
        private String name = "default.realm";
        private long schemaVersion;
        private RealmMigration migration;
        private Object[] modules = new Object[0];
        private boolean allowWritesOnUiThread;

        public Builder directory(File directory) {
            this.directory = directory;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * Negative versions are accepted here, whereas Realm throws IllegalArgumentException for a
         * schema version below zero.
         */
        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public Builder modules(Object module, Object... more) {
            modules = new Object[more.length + 1];
            modules[0] = module;
            System.arraycopy(more, 0, modules, 1, more.length);
            return this;
        }

        public Builder allowWritesOnUiThread(boolean allow) {
            allowWritesOnUiThread = allow;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
