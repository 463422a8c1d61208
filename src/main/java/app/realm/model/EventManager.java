/*
 * Keeps RealmEntity events in one Realm and their PersistedSession records, under EVENT keys, in a
 * second Realm. Each event stores an int bitmask of DataSource values and a confirmed flag.
 * saveAll confirms events and adds the manager's source before the upsert. queryUnconfirmed strips
 * that source from unconfirmed events and deletes the ones left with no source. Writes join the
 * caller's open transaction on realm or run in their own, and close releases only Realms the
 * builder opened.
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
import app.data.ConfigurableBuilder;
import app.data.DataSource;
import app.data.EntityLookup;

import app.content.ContentType;
import app.storage.PersistedSession;

import errors.DataSourceException;

import org.jetbrains.annotations.Contract;

/**
 * A manager for working with {@link RealmEntity} objects and persisting them in the application database.
 */
public final class EventManager implements ArticleStore, EntityLookup<RealmEntity, PersistedSession> {

    /**
     * realm stores the events; sourceRealm stores only the session records used by getOrCreate.
     */
    private Realm realm, sourceRealm;
    /**
     * True only for a Realm that build opened, which limits what close releases.
     */
    private boolean ownsRealm, ownsSourceRealm;
    /**
     * Null is allowed, but then saveAll requires events with existing sources and queryUnconfirmed
     * throws.
     */
    private DataSource dataSource;

    private EventManager() {
    }

    public static EventManagerBuilder builder() {
        return new EventManagerBuilder();
    }

    /**
     * The caller must hold a write transaction on the Realm managing event; setConfirmed opens or
     * joins one.
     */
    private static void setEventConfirmed(RealmEntity event, boolean confirmed, Realm realm) {
        event.setConfirmed(confirmed);
    }

    /**
     * Stores the set as the int produced by DataSource.getBitmask.
     */
    private static void writeBitmask(RealmEntity event, EnumSet sources, Realm realm) {
        event.setDataSources(DataSource.getBitmask(sources));
    }

    /**
     * A manager without a source accepts only events that already list one, and throws
     * DataSourceException otherwise. Each accepted event is then confirmed, with the manager's
     * source added when there is one.
     */
    private void confirmAll(Collection<RealmEntity> list) {
        for (RealmEntity article : list) {
            if (this.dataSource == null) {
                if (getDataSources(article).isEmpty()) {
                    throw new DataSourceException(
                            "there is no data source specified for the given Event: " + article.getId()
                    );
                }
            }
            this.addDataSource(article, this.dataSource);
            article.setConfirmed(true);
        }
    }

    /**
     * Sets the flag regardless of which sources the event has.
     */
    private void setConfirmed(final RealmEntity event, final boolean confirmed) {
        Realm.Transaction transaction = (realm) -> setEventConfirmed(event, confirmed, realm);
        if (this.realm.isInTransaction()) {
            transaction.execute(this.realm);
        } else {
            this.realm.executeTransaction(transaction);
        }
    }

    /**
     * Read, add and write back; a null event or source changes nothing.
     */
    private void addDataSource(RealmEntity event, DataSource source) {
        if (event != null && source != null) {
            EnumSet<DataSource> dataSources = this.getDataSources(event);
            dataSources.add(source);
            this.setDataSources(event, dataSources);
        }
    }

    /**
     * Read, remove and write back; a null event or source changes nothing.
     */
    private void removeDataSource(RealmEntity event, DataSource source) {
        if (event != null && source != null) {
            EnumSet<DataSource> dataSources = this.getDataSources(event);
            dataSources.remove(source);
            this.setDataSources(event, dataSources);
        }
    }

    /**
     * Removes the manager's data source from all unconfirmed events of the query and deletes
     * the events that are left without any data source, collecting unmanaged copies of them.
     */
    private void collectUnconfirmedInto(RealmQuery<RealmEntity> unconfirmed, List<RealmEntity> list, Realm realm) {

        // The results are read inside the running transaction, so deleting events during the loop
        // happens in the same write.
        RealmQuery<RealmEntity> unconfirmedEvents = unconfirmed.equalTo("confirmed", Boolean.FALSE);
        for (RealmEntity entity : unconfirmedEvents.findAll()) {
            removeDataSource(entity, this.dataSource);
            if (getDataSources(entity).isEmpty()) {
                // Copied with depth 0 before the delete, because a deleted object can no longer be
                // read.
                list.add(realm.copyFromRealm(entity, 0));
                entity.deleteFromRealm();
            }
        }
    }

    /**
     * Example: with manager source A, an event listing only {B} keeps its flag and one listing {A,
     * B} is updated; with no source, every match is updated.
     */
    private void applyConfirmed(RealmQuery<RealmEntity> query, final boolean confirmed, Realm realm) {
        RealmResults<RealmEntity> entities = query.findAll();
        for (RealmEntity entity : entities) {
            if (this.dataSource == null || getDataSources(entity).contains(this.dataSource)) {
                entity.setConfirmed(confirmed);
            }
        }
    }

    /**
     * Saves the given {@link RealmEntity} object to the database by invoking
     * {@link #saveAll(Collection)}.
     *
     * @param event the {@link RealmEntity} to update
     * @see #saveAll(Collection)
     */
    @Contract("null -> null")
    public RealmEntity save(RealmEntity event) {
        // Null input skips saveAll entirely, giving null.
        List<RealmEntity> all = (event == null ? null : this.saveAll(Collections.singleton(event)));
        return (all == null || all.isEmpty() ? null : all.get(0));
    }

    /**
     * Returns the {@link RealmEntity} with the given realm ID and marks it as confirmed.
     *
     * @param uniqueId the unique ID of the event
     * @return the managed {@link RealmEntity} object, or {@code null} if there is none
     */
    public RealmEntity findByRealmId(String uniqueId) {

        // The match is confirmed outright, so it also survives a later queryUnconfirmed.
        RealmEntity event = this.realm.where(RealmEntity.class)
                .equalTo("realmId", uniqueId)
                .findFirst();
        // confirm the event "completely" instead of only for the data source
        if (event != null) {
            setConfirmed(event, true);
        }
        return event;
    }

    /**
     * Joins realm's open transaction or starts one, then updates the flags of matching events.
     */
    public void setConfirmedWhere(boolean confirmed, RealmQuery<RealmEntity> query) {
        Realm.Transaction transaction = r -> this.applyConfirmed(query, confirmed, r);
        if (this.realm.isInTransaction()) {
            transaction.execute(this.realm);
        } else {
            this.realm.executeTransaction(transaction);
        }
    }

    /**
     * Turns the stored int back into a set, which addDataSource and removeDataSource change and
     * write back.
     */
    public EnumSet<DataSource> getDataSources(RealmEntity article) {
        return DataSource.parseBitmask(article.getDataSources());
    }

    /**
     * Replaces the whole bitmask; this is the only path in this class that writes it.
     */
    public void setDataSources(final RealmEntity article, final EnumSet<DataSource> sources) {
        Realm.Transaction transaction = (realm) -> writeBitmask(article, sources, realm);
        if (this.realm.isInTransaction()) {
            transaction.execute(this.realm);
        } else {
            this.realm.executeTransaction(transaction);
        }
    }

    /**
     * Caller-supplied Realms are left open.
     */
    @Override
    public void close() {
        if (this.ownsRealm) {
            this.realm.close();
        }
        if (this.ownsSourceRealm) {
            this.sourceRealm.close();
        }
    }

    /**
     * Throws when the manager has no source. It returns unmanaged copies of the events it deleted,
     * or an empty list when none were deleted.
     */
    public List<RealmEntity> queryUnconfirmed(RealmQuery<RealmEntity> query) {

        if (this.dataSource == null) {
            throw new DataSourceException("handleUnconfirmedData needs a data source");
        } else {
            List<RealmEntity> list = new ArrayList<>();
            Realm.Transaction transaction = r -> this.collectUnconfirmedInto(query, list, r);
            // Realm does not allow nested transactions, so an open one is reused.
            if (this.realm.isInTransaction()) {
                transaction.execute(this.realm);
            } else {
                this.realm.executeTransaction(transaction);
            }
            return list;
        }
    }

    /**
     * Saves the passed collection of {@link RealmEntity} elements to the realm database.
     *
     * @param rows The {@link RealmEntity} collection
     * @return a List of the managed copies of the saved entries.
     * May not be ordered in the same way as the input collection.
     */
    @Contract("null -> null")
    public List<RealmEntity> saveAll(Collection<RealmEntity> rows) {

        if (rows == null) {
            return null;
        }
        List<RealmEntity> unmanaged;
        // localTransaction records whether this call began the transaction, so only then does it
        // commit or cancel.
        boolean localTransaction = !this.realm.isInTransaction();
        if (localTransaction) {
            this.realm.beginTransaction();
        }
        try {

            // Confirmation happens before the upsert so the stored rows already carry the flag and
            // source.
            this.confirmAll(rows);
            // Existing rows with the same primary key are replaced; the list returned holds
            // managed objects.
            unmanaged = this.realm.copyToRealmOrUpdate(rows);
            if (localTransaction) {
                this.realm.commitTransaction();
            }
            return unmanaged;
        } finally {

            // Reached while still in the transaction only after an exception, which then rolls
            // back the partial save.
            if (localTransaction && this.realm.isInTransaction()) {
                this.realm.cancelTransaction();
            }
        }
    }

    /**
     * Resolves the session through getOrCreate, creating it if absent.
     */
    @Override
    public PersistedSession lookup(RealmEntity entity) {
        return getOrCreate(entity);
    }

    @Override
    public PersistedSession findById(String id) {
        return getOrCreate(id);
    }

    /**
     * build fills any Realm that was not set and returns the builder's single manager instance.
     */
    public final static class EventManagerBuilder implements ConfigurableBuilder<EventManagerBuilder, EventManager, Realm> {

        /**
         * Maps the async Realm onto the source Realm slot.
         */
        @Override
        public EventManagerBuilder setAsyncRealm(Realm asyncRealm) {
            return setSourceRealm(asyncRealm);
        }

        private EventManager manager;

        private EventManagerBuilder() {
            this.manager = new EventManager();
        }

        @Override
        public EventManager build() {

            // A Realm opened here from AppGlobals configurations is marked as owned so close
            // releases it.
            if (this.manager.realm == null) {
                this.manager.realm = Realm.getInstance(AppGlobals.getDatabase().getRealmConfiguration());
                this.manager.ownsRealm = true;
            }
            if (this.manager.sourceRealm == null) {
                this.manager.sourceRealm = Realm.getInstance(AppGlobals.getDatabase().getSourceRealmConfiguration());
                this.manager.ownsSourceRealm = true;
            }

            return this.manager;
        }


        @Override
        public EventManagerBuilder setSourceRealm(Realm sourceRealm) {
            this.manager.sourceRealm = sourceRealm;
            return this;
        }

        @Override
        public EventManagerBuilder setRealm(Realm realm) {
            this.manager.realm = realm;
            return this;
        }

        public EventManagerBuilder setDataSource(DataSource dataSource) {
            this.manager.dataSource = dataSource;
            return this;
        }
    }

    /**
     * The session is keyed by the event's realmId.
     */
    @Override
    public PersistedSession getOrCreate(RealmEntity model) {
        return getOrCreate(model.getRealmId());
    }

    @Override
    public PersistedSession getOrCreate(String remoteId) {

        PersistedSession session;
        // Only a transaction opened here on sourceRealm is committed or cancelled.
        boolean localTransaction = !this.sourceRealm.isInTransaction();
        if (localTransaction) {
            this.sourceRealm.beginTransaction();
        }
        try {

            ContentType kind = ContentType.EVENT;
            // Example: remoteId "7" gives "EVENT/7", distinct from the "EVENT_DATE/7" key of a
            // date entry.
            String articleKey = kind.name() + "/" + remoteId;

            session = this.sourceRealm.where(PersistedSession.class)
                    .equalTo("realmId", articleKey)
                    .findFirst();

            // Creation happens only for a missing key, so repeated calls yield the same record.
            if (session == null) {

                PersistedSession newSession = new PersistedSession();
                newSession.setKey(articleKey);
                newSession.setKind(kind);
                newSession.setRemoteId(remoteId);

                // copyToRealm inserts the new record and returns the managed copy used from here
                // on.
                session = this.sourceRealm.copyToRealm(newSession);
            }

            if (localTransaction) {
                this.sourceRealm.commitTransaction();
            }

            return session;
        } finally {

            // Cancels only when an exception interrupted the method before the commit.
            if (localTransaction && this.sourceRealm.isInTransaction()) {
                this.sourceRealm.cancelTransaction();
            }
        }
    }

    /**
     * Removes the manager's data source from all unconfirmed {@link RealmEntity} entries and deletes
     * the entries that are left without any data source.
     *
     * @return unmanaged copies of the deleted {@link RealmEntity}s
     */
    public List<RealmEntity> getUnconfirmed() {
        // Covers the whole event table; throws DataSourceException if no source is set.
        RealmQuery<RealmEntity> unconfirmedQuery = this.realm.where(RealmEntity.class);
        return this.queryUnconfirmed(unconfirmedQuery);
    }

    /**
     * Changes every event, or only those carrying the manager's source when it has one.
     */
    public void setAllConfirmed(boolean confirmed) {
        this.setConfirmedWhere(confirmed, this.realm.where(RealmEntity.class));
    }
}
