package topic;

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
 * Convenience class for the handling of {@link GarteToItem} instances in
 * a {@link RealmResults} object. This class only works on Realm.
 */
public final class GarteToViewItemDataHandler implements ArticleStore {

    private Realm realm;
    private DataSource dataSource;
    /**
     * True only when build() opened the realm itself. close() then closes it, while a realm given
     * through setInstance stays open for its caller.
     */
    private boolean ownsRealm;

    /**
     * Creates a new {@link GarteToViewItemDataHandler.Builder}
     *
     * @return the Builder
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Handles all unconfirmed topic switcher view items of the current data source
     *
     * @return a list with detached copies of the deleted items
     */
    public List<GarteToItem> getUnconfirmed() {
        // Covers every GarteToItem and throws DataSourceException when no data source was
        // set.
        return handleUnconfirmedData(realm.where(GarteToItem.class));
    }

    /**
     * Finds all unconfirmed {@link GarteToItem}s of the given query and removes the
     * {@link DataSource} set up for this manager object from them. An item is deleted when
     * its last data source has been removed.
     *
     * @param query a query which presets a condition to decide if further action has to be taken
     * @return a list of detached copies of the deleted {@link GarteToItem} instances
     */
    public List<GarteToItem> handleUnconfirmedData(RealmQuery<GarteToItem> query) {
        // Removal needs a concrete source; without one nothing could be taken off the items, so
        // this fails at once.
        if (dataSource == null) {
            throw new DataSourceException("handleUnconfirmedData needs a data source");
        }
        // Filled by the transaction. An item tagged by two sources keeps one after the current
        // source is dropped, so it stays and is not listed.
        final List<GarteToItem> deleted = new ArrayList<>();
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
     * @param item   the {@link GarteToItem} to be updated
     * @param sorces all the data sources which have been used to receive the config info
     */
    public void setDataSources(final GarteToItem item, final EnumSet<DataSource> sorces) {
        Realm.Transaction saveTransaction = realm -> writeBitmask(item, sorces, realm);

        if (realm.isInTransaction()) {
            saveTransaction.execute(realm);
        } else {
            realm.executeTransaction(saveTransaction);
        }
    }

    /**
     * Sets the confirmed flag of all {@link GarteToItem} instances to the given value.
     *
     * @param registered the new value of the confirmed flag
     */
    public void setAllConfirmed(boolean registered) {
        setConfirmed(registered, realm.where(GarteToItem.class));
    }

    /**
     * Returns the {@link DataSource} objects where the {@link GarteToItem} is
     * from.
     *
     * @param switcherItem the switcher view item
     * @return a set containing all the data source which are use to retrieve
     * the topic switcher item
     */
    public EnumSet<DataSource> getDataSources(final GarteToItem switcherItem) {
        // Reads the bitmask from the count field. Edits to the returned set are stored only when
        // passed to setDataSources.
        return DataSource.parseBitmask(switcherItem.dataSources);
    }

    /**
     * Closes the realm instance if it was opened by this object
     */
    @Override
    public void close() {
        if (ownsRealm) realm.close();
    }

    /**
     * Stores the items in the DB, adds the current data source to them and marks them as confirmed
     *
     * @param items a collection of items to be handled
     */
    public void save(Collection<GarteToItem> items) {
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
    public void setConfirmed(final boolean confirmed, final RealmQuery<GarteToItem> query) {
        final Realm.Transaction updateTransaction = realm -> updateConfirmed(query, confirmed, realm);

        if (realm.isInTransaction()) {
            updateTransaction.execute(realm);
        } else {
            realm.executeTransaction(updateTransaction);
        }
    }

    /**
     * Saves one {@link GarteToItem}
     *
     * @param item the item to handle
     */
    public void saveOne(GarteToItem item) {
        // Goes through save, so the same data-source rules and the enabled flag apply to a single
        // item.
        save(Collections.singleton(item));
    }

    /* private */
    private void collectUnconfirmed(final RealmQuery<GarteToItem> query, final List<GarteToItem> deleted, final Realm r) {
        final RealmResults<GarteToItem> results = query.equalTo("confirmed", false).findAll();

        for (GarteToItem ch : results) {
            // Only the current source is removed; items still tagged by another source remain in
            // the DB.
            removeDataSource(ch, dataSource);
            if (getDataSources(ch).isEmpty()) {
                // The detached copy is taken before deletion, because a deleted managed object can
                // no longer be read. Depth 0 copies no linked objects.
                deleted.add(r.copyFromRealm(ch, 0));
                ch.deleteFromRealm();
            }
        }
    }

    private void persistAll(Collection<GarteToItem> items, Realm r) {
        // Sources and the enabled flag are set before writing, so the stored rows carry both.
        assignDataSource(items);
        r.insertOrUpdate(items);
    }

    private void updateConfirmed(RealmQuery<GarteToItem> query, boolean registered, Realm r) {
        RealmResults<GarteToItem> confirmed = query.findAll();

        for (GarteToItem item : confirmed) {
            // With no data source every queried item is updated; with one, only the items it
            // tagged.
            if (dataSource == null || getDataSources(item).contains(dataSource)) {
                item.confirmed = registered;
            }
        }
    }

    private void assignDataSource(Collection<GarteToItem> items) {
        for (GarteToItem ch : items) {
            // With no current source, an item must already carry one. Such an item keeps its
            // existing sources and is only enabled.
            if (dataSource == null && getDataSources(ch).isEmpty()) {
                throw new DataSourceException(
                        "there is no data source specified for the given GarteToViewItem: " + ch.getId()
                );
            }
            addDataSource(ch, dataSource);
            ch.confirmed = true;
        }
    }

    private void addDataSource(GarteToItem config, DataSource dataSource) {
        // A null source leaves the sources untouched, which is what lets save run without a
        // current source.
        if (config == null || dataSource == null) return;
        final EnumSet<DataSource> sourceMap = getDataSources(config);
        sourceMap.add(dataSource);
        setDataSources(config, sourceMap);
    }

    private void removeDataSource(GarteToItem config, DataSource dataSource) {
        if (config == null || dataSource == null) return;
        final EnumSet<DataSource> sourceMap = getDataSources(config);
        sourceMap.remove(dataSource);
        setDataSources(config, sourceMap);
    }

    /**
     * Instances are only created through Builder.
     */
    private GarteToViewItemDataHandler() {
    }

    /**
     * Saves the EnumSet as a bitmask in the count field of the {@link GarteToItem}
     *
     * @param item    the GarteToItem
     * @param sources data sources from where the item has been received
     * @param realm   the actual Realm instance
     */
    private static void writeBitmask(
            final GarteToItem item, EnumSet<DataSource> sources, Realm realm
    ) {
        item.dataSources = DataSource.getBitmask(sources);
    }

    /**
     * Convenience builder class which implements the {@link app.data.Builder} interface
     */
    public final static class Builder implements app.data.Builder<Builder, GarteToViewItemDataHandler, Realm> {

        /**
         * Every build() call returns this same handler object, so one Builder yields one handler.
         */
        private GarteToViewItemDataHandler manager = new GarteToViewItemDataHandler();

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
        public GarteToViewItemDataHandler build() {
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
