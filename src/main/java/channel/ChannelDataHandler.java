package channel;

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
import app.data.DataSource;
import errors.DataSourceException;

/**
 * Convenience class for the handling of unregistered {@link RealmRecord}s in a {@link RealmResults} instance
 */
public final class ChannelDataHandler implements ArticleStore {

    private Realm realm;
    private DataSource dataSource;
    /**
     * True only when build() opened the realm itself. close() then closes it, while a realm given
     * through setInstance is left to its caller.
     */
    private boolean ownsRealm;

    /**
     * Creates a new {@link Builder}
     *
     * @return the Builder
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Handles all unconfirmed channel items of the current data source
     *
     * @return a list with detached copies of the deleted RealmRecords
     */
    public List<RealmRecord> getUnconfirmed() {
        // Covers every RealmRecord and throws DataSourceException when no data source was set.
        return handleUnconfirmedData(realm.where(RealmRecord.class));
    }

    /**
     * Finds all unconfirmed entries of the given query and removes the {@link DataSource} set up
     * for this manager object from them. Entries without any remaining data source are deleted
     * from the DB.
     *
     * @param query a query which presets a condition to decide if further action has to be taken
     * @return a list of detached copies of the deleted {@link RealmRecord} instances
     */
    public List<RealmRecord> handleUnconfirmedData(RealmQuery<RealmRecord> query) {
        // Removal needs a concrete source; without one nothing could be taken off the items, so
        // this fails at once.
        if (dataSource == null) {
            throw new DataSourceException("handleUnconfirmedData needs a data source");
        }
        // Filled by the transaction. A record tagged by two sources keeps one after the current
        // source is dropped, so it stays in the DB and is not listed.
        final List<RealmRecord> deleted = new ArrayList<>();
        final Realm.Transaction collectEntries = realm -> collectUnconfirmed(query, deleted, realm);

        if (realm.isInTransaction()) {
            collectEntries.execute(realm);
        } else {
            realm.executeTransaction(collectEntries);
        }

        return deleted;
    }

    /**
     * Stores the given data sources as a bitmask on the item.
     *
     * @param item   the {@link RealmRecord} to be updated
     * @param sorces all the data sources which have been used to receive the item
     */
    public void setDataSources(final RealmRecord item, final EnumSet<DataSource> sorces) {
        Realm.Transaction saveTransaction = realm -> writeBitmask(item, sorces, realm);

        if (realm.isInTransaction()) {
            saveTransaction.execute(realm);
        } else {
            realm.executeTransaction(saveTransaction);
        }
    }

    /**
     * Sets the confirmed flag of all channels to the given value.
     *
     * @param registered the new value of the confirmed flag
     */
    public void setAllConfirmed(boolean registered) {
        setConfirmed(registered, realm.where(RealmRecord.class));
    }

    /**
     * Returns the data sources stored as a bitmask on the item.
     *
     * @param realmRecord the item
     * @return a set containing the data sources of the item
     */
    public EnumSet<DataSource> getDataSources(final RealmRecord realmRecord) {
        // The position field holds the source bitmask. Edits to the returned set are stored only
        // when passed to setDataSources.
        return DataSource.parseBitmask(realmRecord.getPosition());
    }

    /**
     * Closes the realm instance if it was opened by this object
     */
    @Override
    public void close() {
        if (ownsRealm) realm.close();
    }

    /**
     * Stores the channels in the DB, adds the current data source to them and marks them as confirmed
     *
     * @param items a collection of items to be handled
     */
    public void save(Collection<RealmRecord> items) {
        // A null collection is ignored. An empty one still runs a transaction that stores nothing.
        if (items == null) return;
        final Realm.Transaction saveTransaction = realm -> persistAll(items, realm);

        if (realm.isInTransaction()) {
            saveTransaction.execute(realm);
        } else {
            realm.executeTransaction(saveTransaction);
        }
    }

    /**
     * Sets the confirmed flag of the queried items that belong to the current data source,
     * or of all queried items if no data source is set
     */
    public void setConfirmed(final boolean confirmed, final RealmQuery<RealmRecord> query) {
        final Realm.Transaction updateTransaction = realm -> updateConfirmed(query, confirmed, realm);

        if (realm.isInTransaction()) {
            updateTransaction.execute(realm);
        } else {
            realm.executeTransaction(updateTransaction);
        }
    }

    /**
     * Stores a single item
     *
     * @param item the item to handle
     */
    public void saveOne(RealmRecord item) {
        // Goes through save, so the same data-source rules and the confirmed flag apply to a
        // single item.
        save(Collections.singleton(item));
    }

    /* private */
    private void collectUnconfirmed(final RealmQuery<RealmRecord> query, final List<RealmRecord> deleted, final Realm r) {
        final RealmResults<RealmRecord> results = query.equalTo("confirmed", false).findAll();

        for (RealmRecord ch : results) {
            // Only the current source is removed; records still tagged by another source remain.
            removeDataSource(ch, dataSource);
            if (getDataSources(ch).isEmpty()) {
                // The detached copy is taken before deletion, because a deleted managed object can
                // no longer be read. Depth 0 copies no linked objects.
                deleted.add(r.copyFromRealm(ch, 0));
                ch.deleteFromRealm();
            }
        }
    }

    private void persistAll(Collection<RealmRecord> items, Realm r) {
        // Sources and flag are set before the items are written, so the stored rows carry both.
        assignDataSource(items);
        r.insertOrUpdate(items);
    }

    private void updateConfirmed(RealmQuery<RealmRecord> query, boolean registered, Realm r) {
        RealmResults<RealmRecord> confirmed = query.findAll();

        for (RealmRecord ch : confirmed) {
            // With no data source every queried record is updated; with one, only the records it
            // tagged.
            if (dataSource == null || getDataSources(ch).contains(dataSource)) {
                ch.setFlagged(registered);
            }
        }
    }

    private void assignDataSource(Collection<RealmRecord> items) {
        for (RealmRecord ch : items) {
            // With no current source, a record must already carry one. Such a record keeps its
            // sources unchanged and is only flagged.
            if (dataSource == null && getDataSources(ch).isEmpty()) {
                throw new DataSourceException(
                        "there is no data source specified for the given Channel: " + ch.getId()
                );
            }
            addDataSource(ch, dataSource);
            ch.setFlagged(true);
        }
    }

    private void addDataSource(RealmRecord config, DataSource dataSource) {
        // A null source leaves the sources untouched, which is what lets save run without a
        // current source.
        if (config == null || dataSource == null) return;
        final EnumSet<DataSource> sourceMap = getDataSources(config);
        sourceMap.add(dataSource);
        setDataSources(config, sourceMap);
    }

    private void removeDataSource(RealmRecord config, DataSource dataSource) {
        if (config == null || dataSource == null) return;
        final EnumSet<DataSource> sourceMap = getDataSources(config);
        sourceMap.remove(dataSource);
        setDataSources(config, sourceMap);
    }

    /**
     * Instances are only created through Builder.
     */
    private ChannelDataHandler() {
    }

    private static void writeBitmask(
            final RealmRecord item, EnumSet<DataSource> sources, Realm realm
    ) {
        // The whole set is stored as one number in the position field.
        item.setPosition(DataSource.getBitmask(sources));
    }

    public final static class Builder implements app.data.Builder<Builder, ChannelDataHandler, Realm> {

        /**
         * Every build() call returns this same handler object, so one Builder yields one handler.
         */
        private ChannelDataHandler manager = new ChannelDataHandler();

        private Builder() {
        }

        /**
         * Sets the {@link DataSource} with which the current data is coming in.
         *
         * @param dataSource a data source value
         * @return the Builder instance
         */
        public Builder setDataSource(DataSource dataSource) {
            manager.dataSource = dataSource;
            return this;
        }

        @Override
        public ChannelDataHandler build() {
            // Opens a realm only when none was supplied, and marks it owned so close() releases
            // it.
            if (manager.realm == null) {
                manager.realm = Realm.getInstance(AppGlobals.getDatabase().getRealmConfiguration());
                manager.ownsRealm = true;
            }

            return manager;
        }

        /**
         * Sets the actual realm instance to be used while accessing the DB
         *
         * @param realm the realm instance
         * @return the Builder instance
         */
        @Override
        public Builder setRealm(Realm realm) {
            manager.realm = realm;
            return this;
        }
    }
}
