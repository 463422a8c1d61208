/*
 * Wraps a Realm to confirm and tag Path objects for one optional DataSource filter, set up like
 * NodeRepository: a Builder sets the filter and Realm, build opens a default Realm when none was
 * given, and close releases only that one. confirmNodes, confirmPath and findByRealmId mark paths
 * confirmed, running inside an open transaction when there is one and otherwise in a new one.
 * Confirming adds the filter's source to each path's dataSources bitmask before insertOrUpdate
 * stores the paths.
 */
package app.data;

import io.realm.Realm;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;

import app.data.ArticleStore;
import app.data.DataSource;

import errors.DataSourceException;

import de.elmenex.messeapp.core.AppGlobals;

public final class PathRepository implements ArticleStore {
    private DataSource filter;
    private Realm realm;
    /**
     * True only when build opened the Realm, so close leaves a Realm from setRealm open.
     */
    private boolean ownsRealm;

    public static Builder builder() {
        return new Builder();
    }

    private PathRepository() {
    }

    private static void setConfirmed(final Path path, final boolean value, Realm r) {
        path.setConfirmed(value);
    }

    private static void setBitmask(final Path path, final EnumSet<DataSource> conditions, Realm r) {
        // Path keeps its bitmask through setDataSources and getDataSources rather than setBitmask.
        path.setDataSources(DataSource.getBitmask(conditions));
    }

    @Override
    public void close() {
        if (ownsRealm) {
            realm.close();
        }
    }

    /**
     * Decode, add the source, store back; a null path or null source leaves the bitmask untouched.
     */
    private void addFilter(final Path path, final DataSource f) {
        if (path != null && f != null) {
            EnumSet<DataSource> filter = getFilter(path);
            filter.add(f);
            writeFilter(path, filter);
        }
    }

    // runs directly when already inside a transaction, otherwise opens one
    private void updateConfirmed(final Path path, final boolean value) {
        Realm.Transaction setPath = (r) -> setConfirmed(path, value, r);
        if (realm.isInTransaction()) {
            setPath.execute(realm);
        } else {
            realm.executeTransaction(setPath);
        }
    }

    public void writeFilter(final Path path, final EnumSet<DataSource> bitmask) {
        Realm.Transaction setFilter = (r) -> setBitmask(path, bitmask, r);
        if (realm.isInTransaction()) {
            setFilter.execute(realm);
        } else {
            realm.executeTransaction(setFilter);
        }
    }

    private void confirmAll(final Collection<Path> paths) {
        for (Path unchecked : paths) {
            // Throws only when there is no filter and the path has no source yet; otherwise
            // addFilter adds the filter's source, or does nothing when the filter is null.
            if (filter == null && getFilter(unchecked).isEmpty()) {
                throw new DataSourceException("there is no data source specified for the given Path: " + unchecked.getId());
            }
            addFilter(unchecked, filter);
            unchecked.setConfirmed(true);
        }
    }

    private void confirmPaths(final Collection<Path> paths, Realm r) {
        confirmAll(paths);
        r.insertOrUpdate(paths);
    }

    public void confirmNodes(final Collection<Path> nodes) {
        if (nodes == null) {
            return;
        }
        // A null collection is ignored; otherwise validation, tagging and insertOrUpdate all run
        // in one transaction.
        Realm.Transaction trxNodes = (r) -> confirmPaths(nodes, r);
        if (realm.isInTransaction()) {
            trxNodes.execute(realm);
        } else {
            realm.executeTransaction(trxNodes);
        }
    }

    public void confirmPath(final Path path) {
        // Wraps the path in an immutable one-element set so a single path follows the same
        // validation and transaction steps as a batch.
        confirmNodes(Collections.singleton(path));
    }

    public EnumSet<DataSource> getFilter(final Path path) {
        return DataSource.parseBitmask(path.getDataSources());
    }

    public Realm getRealm() {
        return realm;
    }

    public static final class Builder implements app.data.Builder<Builder, PathRepository, Realm> {
        private PathRepository repository;

        private Builder() {
            repository = new PathRepository();
        }

        @SuppressWarnings("unused")
        public Builder setDataSource(final DataSource f) {
            repository.filter = f;
            return this;
        }

        @SuppressWarnings("unused")
        @Override
        public Builder setRealm(final Realm r) {
            repository.realm = r;
            return this;
        }

        /**
         * Returns the one repository created by the Builder's constructor, on every call.
         */
        @Override
        public PathRepository build() {
            if (repository.realm == null) {
                repository.realm = Realm.getInstance(AppGlobals.getDatabase().getRealmConfiguration());
                repository.ownsRealm = true;
            }
            return repository;
        }
    }

    /**
     * A successful lookup marks the path confirmed as a side effect; no match returns null without
     * any write.
     */
    public Path findByRealmId(String realmId) {
        Path o = realm.where(Path.class).equalTo("realmId", realmId).findFirst();
        if (o != null) {
            updateConfirmed(o, true);
        }
        return o;
    }

}
