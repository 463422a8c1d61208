/*
 * Saves Location2 entries into a single Realm. Each saved location is confirmed and tagged with
 * the manager's data source in an int bitmask, and gets a hashed id if it has none.
 * queryUnconfirmed removes the manager's source from unconfirmed locations and deletes those left
 * with no source. Writes join the caller's open transaction or run in their own, and the Realm is
 * closed only if the builder opened it.
 */
package app.realm.model;

import de.elmenex.messeapp.core.AppGlobals;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import app.data.ArticleStore;
import app.data.Builder;
import app.data.DataSource;

import errors.DataSourceException;

import util.Hashing;

/**
 * The LocationManager class is used for handling {@link Location2} objects.
 */
public final class LocationManager implements ArticleStore {

    private Realm realm;
    private boolean ownsRealm;
    /**
     * May be null, which makes queryUnconfirmed and getAll throw and lets setConfirmedWhere touch
     * every match.
     */
    private DataSource dataSource;

    private LocationManager() {
    }

    private void confirmAll(Collection<Location2> locations) {

        for (Location2 location : locations) {
            // The id must exist before insertOrUpdate, since it is the primary key.
            if (location.getRealmId() == null) {
                this.computeId(location);
            }
            // Without a manager source, a location is accepted only if it already carries a
            // source; otherwise DataSourceException.
            if (this.dataSource == null) {
                if (getDataSources(location).isEmpty()) {
                    throw new DataSourceException(
                            "there is no data source specified for the given Location: " + location.getId()
                    );
                }
            }
            this.addDataSource(location, this.dataSource);
            location.setConfirmed(true);
        }
    }

    /**
     * Locations with the same name, type and params get the same id and update one row. Null parts
     * are concatenated as "null", so name "Hall", type "MAP" and null params hash "HallMAPnull".
     */
    public void computeId(Location2 location) {
        String uniqueString = location.getName() + location.getActionTypeName() + location.getActionParams();
        location.setRealmId(Hashing.hash(uniqueString));
    }

    /**
     * Reads the bitmask, adds the source and writes it back; null arguments change nothing.
     */
    private void addDataSource(Location2 location, DataSource source) {
        if (location != null && source != null) {
            EnumSet<DataSource> dataSources = this.getDataSources(location);
            dataSources.add(source);
            this.setDataSources(location, dataSources);
        }
    }

    /**
     * Reads the bitmask, removes the source and writes it back; null arguments change nothing.
     */
    private void removeDataSource(Location2 location, DataSource source) {
        if (location != null && source != null) {
            EnumSet<DataSource> dataSources = this.getDataSources(location);
            dataSources.remove(source);
            this.setDataSources(location, dataSources);
        }
    }

    public EnumSet<DataSource> getDataSources(Location2 location) {
        return DataSource.parseBitmask(location.getDataSources());
    }

    /**
     * Joins the open transaction or starts one on realm.
     */
    public void setConfirmedWhere(boolean confirmed, RealmQuery<Location2> query) {
        Realm.Transaction transaction = r -> applyConfirmed(query, confirmed, r);
        if (this.realm.isInTransaction()) {
            transaction.execute(this.realm);
        } else {
            this.realm.executeTransaction(transaction);
        }
    }

    public void setAllConfirmed(boolean confirmed) {
        this.setConfirmedWhere(confirmed, this.realm.where(Location2.class));
    }

    /**
     * With a manager source, only locations whose bitmask contains it change; without one, every
     * match changes.
     */
    private void applyConfirmed(RealmQuery<Location2> query, boolean confirmed, Realm realm) {
        RealmResults<Location2> all = query.findAll();
        for (Location2 location : all) {
            if (dataSource == null || getDataSources(location).contains(this.dataSource)) {
                location.setConfirmed(confirmed);
            }
        }
    }

    /**
     * Replaces the whole stored bitmask within realm's current or a new transaction.
     */
    public void setDataSources(final Location2 location, final EnumSet<DataSource> sources) {
        Realm.Transaction transaction = r -> writeBitmask(location, sources, r);
        if (this.realm.isInTransaction()) {
            transaction.execute(this.realm);
        } else {
            this.realm.executeTransaction(transaction);
        }
    }

    private static void writeBitmask(Location2 location, EnumSet sources, Realm realm) {
        location.setDataSources(DataSource.getBitmask(sources));
    }

    public static LocationManagerBuilder builder() {
        return new LocationManagerBuilder();
    }

    /**
     * Returns unmanaged copies of the locations it deleted; throws when no source is set.
     */
    public List<Location2> queryUnconfirmed(RealmQuery<Location2> query) {
        if (this.dataSource == null) {
            throw new DataSourceException("handleUnconfirmedData needs a data source");
        } else {
            List<Location2> list = new ArrayList<>();
            Realm.Transaction transaction = r -> this.collectUnconfirmedInto(query, list, r);
            if (this.realm.isInTransaction()) {
                transaction.execute(this.realm);
            } else {
                this.realm.executeTransaction(transaction);
            }
            return list;
        }
    }

    private void collectUnconfirmedInto(RealmQuery<Location2> unconfirmed, List<Location2> list, Realm realm) {
        // Only unconfirmed locations are processed; the loop runs in the caller's transaction.
        RealmQuery<Location2> unconfirmedQuery = unconfirmed.equalTo("confirmed", Boolean.FALSE);
        for (Location2 inactiveLocation : unconfirmedQuery.findAll()) {
            this.removeDataSource(inactiveLocation, this.dataSource);
            if (getDataSources(inactiveLocation).isEmpty()) {
                // Copied with depth 0 before deletion, since a deleted object cannot be read.
                list.add(realm.copyFromRealm(inactiveLocation, 0));
                inactiveLocation.deleteFromRealm();
            }
        }
    }

    /**
     * A null location is wrapped in a singleton set rather than skipped.
     */
    public void save(Location2 location) {
        this.saveAll(Collections.singleton(location));
    }

    public void saveAll(Collection<Location2> locations) {
        if (locations == null) {
            return;
        }
        // Unlike the event managers, nothing is returned because insertOrUpdate yields no managed
        // copies.
        Realm.Transaction transaction = r -> this.insertAll(locations, r);
        if (this.realm.isInTransaction()) {
            transaction.execute(this.realm);
        } else {
            this.realm.executeTransaction(transaction);
        }
    }

    private void insertAll(Collection<Location2> rows, Realm r) {
        // Ids and confirmation are set before the insert, all inside the same transaction.
        confirmAll(rows);
        r.insertOrUpdate(rows);
    }

    @Override
    public void close() {
        if ( this.ownsRealm ) {
            this.realm.close();
        }
    }

    /**
     * Runs queryUnconfirmed over every location, so it returns only the locations it deleted and
     * throws without a data source.
     */
    public List<Location2> getAll() {
        return queryUnconfirmed(this.realm.where(Location2.class));
    }

    public final static class LocationManagerBuilder implements Builder<LocationManagerBuilder, LocationManager, Realm> {

        private LocationManager manager;

        private LocationManagerBuilder() {
            this.manager = new LocationManager();
        }

        @Override
        public LocationManager build() {

            // A Realm opened here is owned and later closed by close.
            if (this.manager.realm == null) {
                this.manager.realm = Realm.getInstance(AppGlobals.getDatabase().getRealmConfiguration());
                this.manager.ownsRealm = true;
            }

            return this.manager;
        }

        @Override
        public LocationManagerBuilder setRealm(Realm realm) {
            this.manager.realm = realm;
            return this;
        }

        public LocationManagerBuilder setDataSource(DataSource dataSource) {
            this.manager.dataSource = dataSource;
            return this;
        }
    }
}
