/*
 * Stores Hall rows in one Realm and tracks, as a bitmask per hall, which DataSource values
 * supplied it. save stamps incoming halls with the manager's filter, marks them confirmed and
 * upserts them. setVisibility sets the confirmed flag on matching halls. handleUnconfirmedData
 * strips the filter from unconfirmed halls and deletes those left with no source. Only
 * HallManagerBuilder creates instances, and close releases the realm only when the builder opened
 * it.
 */
package app.model2;

import de.elmenex.messeapp.core.AppGlobals;

import errors.DataSourceException;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.Contract;

import app.data.ArticleStore;
import app.data.Builder;
import app.data.DataSource;

/**
 * Store for Hall objects on one realm. filter is the data source this manager acts for. Each
 * change runs directly when realm.isInTransaction() is true and otherwise goes through realm.executeTransaction.
 */
public final class HallManager implements ArticleStore {

    /**
     * Assigned only by the builder, and every read and write here goes through it.
     */
    private Realm realm;
    // true when this manager opened the realm itself and has to close it
    private boolean ownsRealm;
    /**
     * May be null. Then applyVisibility touches every matched hall, checkDataSources requires
     * halls that already carry a source, and handleUnconfirmedData throws.
     */
    private DataSource filter;

    private HallManager() {
    }

    /**
     * Removes this manager's data source from each unconfirmed hall. Halls left with no source are
     * added as the result of copyFromRealm before Ga() is called on them, so that order must be kept. Callers
     * must have a non-null filter.
     */
    private void collectUnconfirmed(final RealmQuery<Hall> query, List<Hall> unconfirmedItems, final Realm realm) {
        // For example, with filter X, an unconfirmed hall holding {X} is emptied, copied out and
        // deleted, while one holding {X, Y} keeps Y and stays.
        final RealmResults<Hall> results = query.equalTo(
                "confirmed",
                Boolean.FALSE
        ).findAll();
        for (final Hall item : results) {
            removeDataSource(item, filter);
            if (getDataSources(item).isEmpty()) {
                // The copy uses depth 0, so no links are followed. It is taken before
                // deleteFromRealm because a deleted object can no longer be read.
                unconfirmedItems.add(realm.copyFromRealm(item, 0));
                item.deleteFromRealm();
            }
        }
    }

    /**
     * For example, with filter X, a hall holding {Y} is left alone and one holding {X, Y} gets
     * confirmed = up.
     */
    private void applyVisibility(final RealmQuery<Hall> query, final boolean up, final Realm realm) {
        final RealmResults<Hall> results = query.findAll();
        for (final Hall item : results) {
            if (filter == null || getDataSources(item).contains(filter)) {
                item.setConfirmed(up);
            }
        }
    }

    /**
     * Realm does not nest transactions, so the change runs inline inside an open transaction and
     * otherwise in its own.
     */
    private void runInTransaction(Hall item, final boolean up) {
        final Realm.Transaction transaction = realm -> setConfirmed(item, up, realm);
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    /**
     * With a null filter, a hall whose bitmask holds no source throws DataSourceException with its
     * id, while a hall that has sources is only marked confirmed. With a filter set, the filter is
     * added to each hall's sources.
     */
    private void checkDataSources(Collection<Hall> items) {
        for (final Hall item : items) {
            if (filter == null && getDataSources(item).isEmpty()) {
                throw new DataSourceException("there is no data source specified for the given Hall: " + item.getId());
            }

            addDataSource(item, filter);
            item.setConfirmed(true);
        }
    }

    /**
     * Converts the stored int to a set, adds the source and writes the bitmask back. A null hall
     * or source leaves everything unchanged.
     */
    private void addDataSource(final Hall item, final DataSource dataSource) {
        if (item == null || dataSource == null) {
            return;
        }

        EnumSet<DataSource> dataSources = getDataSources(item);
        dataSources.add(dataSource);
        setDataSources(item, dataSources);
    }

    /**
     * Mirror of addDataSource that removes the source. Removing a source the hall lacks leaves its
     * set the same.
     */
    private void removeDataSource(final Hall item, final DataSource dataSource) {
        if (item == null || dataSource == null) {
            return;
        }

        EnumSet<DataSource> dataSources = getDataSources(item);
        dataSources.remove(dataSource);
        setDataSources(item, dataSources);
    }

    /**
     * Saves the single hall through save and returns its managed copy. Returns null for null input
     * or an empty result.
     */
    @Contract("null -> null")
    public Hall findFirst(final Hall item) {
        if (item == null) {
            return null;
        }
        final Set<Hall> items = Collections.singleton(item);
        final List<Hall> result = save(items);
        if (result == null || result.isEmpty()) {
            return null;
        }
        return result.get(0);
    }

    /**
     * Returns the managed copies from copyToRealmOrUpdate, which inserts new rows and overwrites
     * existing ones matched by primary key. Null input gives null.
     */
    @Contract("null -> null")
    public List<Hall> save(final Collection<Hall> items) {
        if (items == null) {
            return null;
        }

        // The transaction is begun here only when isInTransaction() is false. Only in that case does this
        // method call G() on success or l() on failure.
        boolean isOwner = false;
        // isOwner limits commit and cancel to a transaction begun here, which leaves a caller's
        // outer transaction to that caller.
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
            isOwner = true;
        }

        try {
            checkDataSources(items);
            final List<Hall> result = realm.copyToRealmOrUpdate(items);
            if (isOwner) {
                realm.commitTransaction();
            }
            return result;
        } catch (final Throwable t) {
            // Cancels only a transaction it began that is still open, then rethrows the same
            // Throwable so the caller sees the original error.
            if (isOwner && realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            throw t;
        }
    }

    public void setVisibilityAll(final boolean up) {
        setVisibility(up, realm.where(Hall.class));
    }

    @Override
    public void close() {
        // A realm passed in through setRealm belongs to the caller and stays open.
        if (ownsRealm) {
            realm.close();
        }
    }

    public void setVisibility(final boolean up, final RealmQuery<Hall> query) {
        final Realm.Transaction transaction = realm -> applyVisibility(query, up, realm);
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    private static void setConfirmed(Hall item, boolean confirmed, Realm realm) {
        item.setConfirmed(confirmed);
    }

    /**
     * Besides returning the hall, marks it confirmed in a write transaction. Returns null, with no
     * write, when no hall has that realmId.
     */
    public Hall findByRealmId(String realmId) {
        Hall item = realm.where(Hall.class)
                .equalTo("realmId", realmId)
                .findFirst();
        if (item != null) {
            runInTransaction(item, true);
        }

        return item;
    }

    /**
     * Only the item is written. The realm argument is passed along by the transaction lambda and
     * not used.
     */
    private static void setBitmask(final Hall item, EnumSet dataSources, final Realm realm) {
        item.setDataSources(DataSource.getBitmask(dataSources));
    }

    public static HallManagerBuilder builder() {
        return new HallManagerBuilder();
    }

    /**
     * Opens its own transaction when none is open, so callers can write a hall's sources directly.
     */
    public void setDataSources(final Hall item, final EnumSet<DataSource> dataSources) {
        final Realm.Transaction transaction = realm -> setBitmask(item, dataSources, realm);
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    public EnumSet<DataSource> getDataSources(final Hall item) {
        return DataSource.parseBitmask(item.getDataSources());
    }

    /**
     * Runs handleUnconfirmedData over every hall in the realm.
     */
    public List<Hall> handleAllUnconfirmed() {
        return handleUnconfirmedData(realm.where(Hall.class));
    }

    /**
     * Returns detached copies of the halls it deleted, or an empty list when none were deleted.
     * Only unconfirmed halls matched by the query are changed.
     */
    public List<Hall> handleUnconfirmedData(RealmQuery<Hall> query) {
        if (filter == null) {
            throw new DataSourceException("handleUnconfirmedData needs a data source");
        }

        final List<Hall> items = new ArrayList<>();
        final Realm.Transaction transaction = realm -> collectUnconfirmed(query, items, realm);
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }

        return items;
    }


    public static final class HallManagerBuilder implements Builder<HallManagerBuilder, HallManager, Realm> {

        /**
         * The builder creates one manager up front and each setter writes into it, so every build
         * call returns that same instance.
         */
        private HallManager manager = new HallManager();

        private HallManagerBuilder() {
        }

        public HallManagerBuilder filter(final DataSource filter) {
            manager.filter = filter;
            return this;
        }

        @Override
        public HallManagerBuilder setRealm(final Realm src) {
            manager.realm = src;
            return this;
        }

        @Override
        public HallManager build() {
            // With no realm given, opens one from the app's Realm configuration and marks it
            // owned, so close will release it.
            if (manager.realm == null) {
                manager.realm = Realm.getInstance(AppGlobals.getInstance().getRealmConfiguration());
                manager.ownsRealm = true;
            }

            return manager;
        }
    }
}
