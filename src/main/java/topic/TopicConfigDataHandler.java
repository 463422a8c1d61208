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
 * Convenience class for the handling of unregistered {@link Topic} objects in a {@link RealmResults} instance
 */
public final class TopicConfigDataHandler implements ArticleStore {

    private Realm realm;
    private DataSource dataSource;
    /**
     * True only when build() opened the realm itself. close() then closes it, while a realm given
     * through setInstance stays open for its caller.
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
     * Handles all unconfirmed topic items of the current data source
     *
     * @return a list with detached copies of the deleted Topics
     */
    public List<Topic> getUnconfirmed() {
        // Covers every Topic and throws DataSourceException when no data source was set.
        return handleUnconfirmedData(realm.where(Topic.class));
    }

    /**
     * Finds all unconfirmed entries of the given query and removes the {@link DataSource} set up
     * for this manager object from them. Entries without any remaining data source are deleted
     * from the DB.
     *
     * @param query a query which presets a condition to decide if further action has to be taken
     * @return a list of detached copies of the deleted {@link Topic} instances
     */
    public List<Topic> handleUnconfirmedData(RealmQuery<Topic> query) {
        // Removal needs a concrete source; without one nothing could be taken off the topics, so
        // this fails at once.
        if (dataSource == null) {
            throw new DataSourceException("handleUnconfirmedData needs a data source");
        }
        // Filled by the transaction. A topic tagged by two sources keeps one after the current
        // source is dropped, so it stays and is not listed.
        final List<Topic> deleted = new ArrayList<>();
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
     * @param item   the {@link Topic} to be updated
     * @param sorces all the data sources which have been used to receive the config info
     */
    public void setDataSources(final Topic item, final EnumSet<DataSource> sorces) {
        Realm.Transaction saveTransaction = realm -> writeBitmask(item, sorces, realm);

        if (realm.isInTransaction()) {
            saveTransaction.execute(realm);
        } else {
            realm.executeTransaction(saveTransaction);
        }
    }

    /**
     * Sets the confirmed flag of all topics to the given value.
     *
     * @param registered the new value of the confirmed flag
     */
    public void setAllConfirmed(boolean registered) {
        setConfirmed(registered, realm.where(Topic.class));
    }

    /**
     * Returns the data sources stored as a bitmask on the topic.
     *
     * @param topic the topic to check
     * @return a set containing the data sources of the passed topic instance
     */
    public EnumSet<DataSource> getDataSources(final Topic topic) {
        // The count field holds the source bitmask. Edits to the returned set are stored only when
        // passed to setDataSources.
        return DataSource.parseBitmask(topic.dataSources);
    }

    /**
     * Closes the realm instance if it was opened by this object
     */
    @Override
    public void close() {
        if (ownsRealm) realm.close();
    }

    /**
     * Stores the topics in the DB, adds the current data source to them and marks them as confirmed
     *
     * @param items a collection of items to be handled
     */
    public void save(Collection<Topic> items) {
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
    public void setConfirmed(final boolean confirmed, final RealmQuery<Topic> query) {
        final Realm.Transaction updateTransaction = realm -> updateConfirmed(query, confirmed, realm);

        if (realm.isInTransaction()) {
            updateTransaction.execute(realm);
        } else {
            realm.executeTransaction(updateTransaction);
        }
    }

    /**
     * Saves one topic
     *
     * @param item the item to handle
     */
    public void saveOne(Topic item) {
        // Goes through save, so the same data-source rules and the active flag apply to one topic.
        save(Collections.singleton(item));
    }

    /* private */
    private void collectUnconfirmed(final RealmQuery<Topic> query, final List<Topic> deleted, final Realm r) {
        final RealmResults<Topic> results = query.equalTo("confirmed", false).findAll();

        for (Topic ch : results) {
            // Only the current source is removed; topics still tagged by another source remain.
            removeDataSource(ch, dataSource);
            if (getDataSources(ch).isEmpty()) {
                // The detached copy is taken before deletion, because a deleted managed object can
                // no longer be read. Depth 0 copies no linked objects.
                deleted.add(r.copyFromRealm(ch, 0));
                ch.deleteFromRealm();
            }
        }
    }

    private void persistAll(Collection<Topic> items, Realm r) {
        // Sources and the active flag are set before writing, so the stored rows carry both.
        assignDataSource(items);
        r.insertOrUpdate(items);
    }

    private void updateConfirmed(RealmQuery<Topic> query, boolean registered, Realm r) {
        RealmResults<Topic> confirmed = query.findAll();

        for (Topic ch : confirmed) {
            // With no data source every queried topic is updated; with one, only the topics it
            // tagged.
            if (dataSource == null || getDataSources(ch).contains(dataSource)) {
                ch.confirmed = registered;
            }
        }
    }

    private void assignDataSource(Collection<Topic> items) {
        for (Topic ch : items) {
            // With no current source, a topic must already carry one. Such a topic keeps its
            // sources and is only set active.
            if (dataSource == null && getDataSources(ch).isEmpty()) {
                throw new DataSourceException(
                        "there is no data source specified for the given TopicConfig: " + ch.getId()
                );
            }
            addDataSource(ch, dataSource);
            ch.confirmed = true;
        }
    }

    private void addDataSource(Topic config, DataSource dataSource) {
        // A null source leaves the sources untouched, which is what lets save run without a
        // current source.
        if (config == null || dataSource == null) return;
        final EnumSet<DataSource> sourceMap = getDataSources(config);
        sourceMap.add(dataSource);
        setDataSources(config, sourceMap);
    }

    private void removeDataSource(Topic config, DataSource dataSource) {
        if (config == null || dataSource == null) return;
        final EnumSet<DataSource> sourceMap = getDataSources(config);
        sourceMap.remove(dataSource);
        setDataSources(config, sourceMap);
    }

    /**
     * Instances are only created through Builder.
     */
    private TopicConfigDataHandler() {
    }

    private static void writeBitmask(
            final Topic item, EnumSet<DataSource> sources, Realm realm
    ) {
        // The whole set is stored as one number in the count field.
        item.dataSources = DataSource.getBitmask(sources);
    }

    public static final class Builder implements app.data.Builder<Builder, TopicConfigDataHandler, Realm> {

        /**
         * Every build() call returns this same handler object, so one Builder yields one handler.
         */
        private TopicConfigDataHandler manager = new TopicConfigDataHandler();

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
        public TopicConfigDataHandler build() {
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
