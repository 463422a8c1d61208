/*
 * Stores RealmContent date entries in one Realm and keeps PersistedSession records for them in a
 * second, source Realm. Each entry carries an int bitmask of DataSource values and a confirmed
 * flag. Calling setAllConfirmed(false), then saving the entries still present, then getUnconfirmed
 * removes the manager's data source from every entry not saved in between and deletes those left
 * with no source. Every write helper runs inside the caller's open transaction on realm if there
 * is one, otherwise in its own. The builder opens missing Realms from AppGlobals, and close
 * releases only those.
 */
package app.realm.model;

import android.util.Log;

import app.content.ContentType;
import app.storage.PersistedSession;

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

import errors.DataSourceException;

import org.jetbrains.annotations.Contract;

/**
 * A Manager for creating and managing event date references in the application database.
 */
public final class EventDateManager implements ArticleStore, EntityLookup<RealmContent, PersistedSession> {

    /**
     * realm holds the RealmContent entries; sourceRealm holds only the PersistedSession records
     * that getOrCreate reads and writes.
     */
    private Realm realm, sourceRealm;
    /**
     * Set only by build when it opened the Realm itself, so close never closes a Realm the caller
     * passed in.
     */
    private boolean ownsRealm, ownsSourceRealm;
    /**
     * May stay null: saveAll then needs entries that already carry a source, setConfirmedWhere
     * touches every match, and queryUnconfirmed throws.
     */
    private DataSource dataSource;

    /**
     * Instances come only from the builder, which ensures both Realms are set.
     */
    private EventDateManager() {
    }

    /**
     * The caller must be inside a write transaction on the Realm managing event; confirmEvent
     * supplies one.
     */
    private static void setEventConfirmed(RealmContent event, boolean confirmed, Realm realm) {
        event.setConfirmed(confirmed);
    }

    /**
     * Deletes every entry in which any one of the five fields is null; the caller must already be
     * inside a write transaction.
     */
    private static void removeInvalidEntries(Realm realm) {

        RealmQuery<RealmContent> whereQuery = realm.where(RealmContent.class);
        whereQuery.isNull("date");
        // Chaining with or() means a single null field is enough to match.
        whereQuery.or().isNull("startDateTime");
        whereQuery.or().isNull("endDateTime");
        whereQuery.or().isNull("accessProviderTypeName");
        whereQuery.or().isNull("event");

        RealmResults<RealmContent> invalidEntries = whereQuery.findAll();

        // Logging must come before the delete, because the deleted objects become invalid and
        // their ids can no longer be read.
        for (RealmContent dateTime : invalidEntries) {
            Log.w("EventDate", "deleting invalid entry: " + dateTime.getRealmId());
        }

        invalidEntries.deleteAllFromRealm();
    }

    /**
     * Encodes the set as an int through DataSource.getBitmask; this must run inside a write
     * transaction when event is managed.
     */
    private static void writeBitmask(RealmContent event, EnumSet sourceBitmask, Realm realm) {
        event.setDataSources(DataSource.getBitmask(sourceBitmask));
    }

    public static EventDateManagerBuilder builder() {
        return new EventDateManagerBuilder();
    }

    /**
     * Runs before the copy in saveAll. For example, an entry with sources {A} saved by a manager
     * with source B ends up with {A, B} and confirmed true. Without a manager source, the entry's
     * own sources are kept but must not be empty.
     */
    private void confirmAll(Collection<RealmContent> eventDates) {
        for (RealmContent eventdate : eventDates) {
            if (this.dataSource == null) {
                if (getDataSources(eventdate).isEmpty()) {
                    throw new DataSourceException("there is no data source specified for the given EventDate: " + eventdate.getId());
                }
            }
            // addDataSource does nothing when this.dataSource is null.
            this.addDataSource(eventdate, this.dataSource);
            eventdate.setConfirmed(true);
        }
    }

    /**
     * Example: an unconfirmed entry with {A, B} handled by a manager with source A keeps {B} and
     * stays. One with only {A} drops to an empty set and is copied out and deleted.
     */
    private void collectUnconfirmedInto(RealmQuery<RealmContent> unconfirmed, List<RealmContent> unconfirmedList, Realm realm) {
        RealmResults<RealmContent> unconfirmedEvents = unconfirmed.equalTo("confirmed", Boolean.FALSE)
                .findAll();
        for (RealmContent unconfirmedEvent : unconfirmedEvents) {
            this.removeDataSource(unconfirmedEvent, this.dataSource);
            if (getDataSources(unconfirmedEvent).isEmpty()) {
                // The copy must be made before deleteFromRealm, which invalidates the object. A
                // depth of 0 copies only the entry's own fields, without linked objects.
                unconfirmedList.add(realm.copyFromRealm(unconfirmedEvent, 0));
                unconfirmedEvent.deleteFromRealm();
            }
        }
    }

    /**
     * With no manager source every matching entry changes; otherwise only entries whose bitmask
     * includes that source change.
     */
    private void setConfirmedWhere(RealmQuery<RealmContent> query, boolean confirmed, Realm realm) {
        RealmResults<RealmContent> eventDates = query.findAll();
        for (RealmContent eventDate : eventDates) {
            if (this.dataSource == null || getDataSources(eventDate).contains(this.dataSource)) {
                eventDate.setConfirmed(confirmed);
            }
        }
    }

    public Realm getRealm() {
        return realm;
    }

    public Realm getSourceRealm() {
        return sourceRealm;
    }

    /**
     * Realms supplied through the builder stay open for their owner to close.
     */
    @Override
    public void close() {
        if ( this.ownsRealm ) {
            this.realm.close();
        }
        if ( this.ownsSourceRealm ) {
            this.sourceRealm.close();
        }
    }

    /**
     * Removes the manager's data source from all unconfirmed {@link RealmContent} entries and deletes
     * the entries that are left without any data source.
     *
     * @return unmanaged copies of the deleted entries
     */
    public List<RealmContent> getUnconfirmed() {
        // Runs over the whole RealmContent table; it throws DataSourceException when the manager
        // has no data source.
        RealmQuery<RealmContent> unconfirmedQuery = this.realm.where(RealmContent.class);
        return this.queryUnconfirmed(unconfirmedQuery);
    }

    @Override
    public PersistedSession getOrCreate(RealmContent model) {
        // Looks up or creates the session record through the entry's realmId.
        return this.getOrCreate(model.getRealmId());
    }

    /**
     * Returns unmanaged copies of the deleted entries, or an empty list when none lost their last
     * source. The query is narrowed to unconfirmed entries inside the transaction.
     */
    public List<RealmContent> queryUnconfirmed(RealmQuery<RealmContent> query) {
        if (this.dataSource == null) {
            throw new DataSourceException("handleUnconfirmedData needs a data source");
        } else {
            List<RealmContent> unconfirmedList = new ArrayList<>();
            // The lambda fills unconfirmedList, which holds the results once the transaction
            // finishes.
            Realm.Transaction collectUnconfirmedEvents = r -> this.collectUnconfirmedInto(query, unconfirmedList, r);
            // Realm rejects a nested beginTransaction, so an open transaction is joined rather
            // than a new one started.
            if (this.realm.isInTransaction()) {
                collectUnconfirmedEvents.execute(this.realm);
            } else {
                this.realm.executeTransaction(collectUnconfirmedEvents);
            }
            return unconfirmedList;
        }
    }

    public EnumSet<DataSource> getDataSources(RealmContent eventDate) {
        return DataSource.parseBitmask(eventDate.getDataSources());
    }

    /**
     * Overwrites the whole bitmask with the given set, on realm's transaction or a new one.
     */
    public void setDataSources(final RealmContent eventDate, final EnumSet<DataSource> sources) {
        Realm.Transaction transaction = (realm) -> writeBitmask(eventDate, sources, realm);
        if (this.realm.isInTransaction()) {
            transaction.execute(this.realm);
        } else {
            this.realm.executeTransaction(transaction);
        }
    }

    /**
     * Add an additional data source to a managed realm object.
     */
    private void addDataSource(RealmContent date, DataSource source) {
        // Reads the current bitmask, adds the source and writes it back; a null entry or source
        // leaves it unchanged.
        if (date != null && source != null) {
            EnumSet<DataSource> sources = this.getDataSources(date);
            sources.add(source);
            this.setDataSources(date, sources);
        }
    }

    /**
     * Remove a data source from a managed realm object.
     */
    private void removeDataSource(RealmContent date, DataSource source) {
        // Same read, modify and write cycle as addDataSource, but removing the source; removing a
        // source that is not there still writes the bitmask back.
        if (date != null && source != null) {
            EnumSet<DataSource> sources = this.getDataSources(date);
            sources.remove(source);
            this.setDataSources(date, sources);
        }
    }

    /**
     * Sets the confirmed flag of the event directly, independent of its data sources.
     */
    private void confirmEvent(RealmContent event, boolean confirmed) {
        // Unlike setConfirmedForQuery, this does not check the entry's data sources.
        Realm.Transaction transaction = (realm) -> setEventConfirmed(event, confirmed, realm);
        if (this.realm.isInTransaction()) {
            transaction.execute(this.realm);
        } else {
            this.realm.executeTransaction(transaction);
        }
    }

    /**
     * Removes all entries in which one of the required fields is null.
     */
    public void deleteInvalidEntries() {
        Realm.Transaction transaction = r -> removeInvalidEntries(r);
        if (this.realm.isInTransaction()) {
            transaction.execute(this.realm);
        } else {
            this.realm.executeTransaction(transaction);
        }
    }

    /**
     * @see EventDateManager#saveAll(Collection)
     */
    @Contract("null -> null")
    public RealmContent save(RealmContent eventDate) {
        // A null argument returns null without opening a transaction.
        if (eventDate == null) {
            return null;
        }
        List<RealmContent> all = this.saveAll(Collections.singleton(eventDate));
        // The single managed copy, or null if the copy produced no entries.
        return (all == null || all.isEmpty() ? null : all.get(0));
    }

    /**
     * Saves the passed collection of {@link RealmContent} elements to the realm database.
     *
     * @param eventDates The {@link RealmContent} collection
     * @return a List of the managed copies of the saved entries.
     * May not be ordered in the same way as the input collection.
     */
    @Contract("null -> null")
    public List<RealmContent> saveAll(Collection<RealmContent> eventDates) {

        if (eventDates == null) {
            return null;
        }

        List<RealmContent> unmanaged;
        // Only a transaction started here is committed or cancelled; an outer transaction is left
        // for the caller to finish.
        boolean localTransaction = !this.realm.isInTransaction();
        if (localTransaction) {
            this.realm.beginTransaction();
        }
        try {
            // Confirming first means the flag and the added source are stored together with the
            // entry.
            this.confirmAll(eventDates);
            // Rows with an existing primary key are overwritten. The returned list holds the
            // managed objects.
            unmanaged = this.realm.copyToRealmOrUpdate(eventDates);
            if (localTransaction) {
                this.realm.commitTransaction();
            }
            return unmanaged;
        } finally {
            // Reached with the transaction still open only when confirmAll or the copy threw, for
            // example a DataSourceException. Cancelling then discards this call's partial changes,
            // while a committed call is no longer in a transaction.
            if (localTransaction && this.realm.isInTransaction()) {
                this.realm.cancelTransaction();
            }
        }
    }

    /**
     * Returns the EventDate object with the given realm ID and marks it as confirmed.
     *
     * @param uniqueId the unique ID of the {@link RealmContent} to search for
     * @return the managed {@link RealmContent} object, or {@code null} if there is none
     */
    public RealmContent findByRealmId(String uniqueId) {
        RealmContent eventDate = this.realm.where(RealmContent.class)
                .equalTo("realmId", uniqueId)
                .findFirst();
        // Confirming the match keeps it from being deleted by the next getUnconfirmed.
        if (eventDate != null) {
            this.confirmEvent(eventDate, true);
        }
        return eventDate;
    }

    /**
     * Sets the confirmed flag of every entry matching the query; if the manager has a data source,
     * only of the entries that have this data source.
     */
    public void setConfirmedForQuery(boolean confirmed, RealmQuery<RealmContent> query) {
        // The query runs inside the transaction, so the flags are changed on live results.
        Realm.Transaction transaction = r -> this.setConfirmedWhere(query, confirmed, r);
        if (this.realm.isInTransaction()) {
            transaction.execute(this.realm);
        } else {
            this.realm.executeTransaction(transaction);
        }
    }

    public void setAllConfirmed(boolean confirmed) {
        // Passing false over the whole table prepares for a later getUnconfirmed pass.
        this.setConfirmedForQuery(confirmed, this.realm.where(RealmContent.class));
    }

    @Override
    public PersistedSession getOrCreate(String remoteId) {

        PersistedSession session;
        // Same join-or-own transaction pattern as saveAll, but on sourceRealm.
        boolean localTransaction = !this.sourceRealm.isInTransaction();
        if (localTransaction) {
            this.sourceRealm.beginTransaction();
        }
        try {

            ContentType kind = ContentType.EVENT_DATE;
            // Example: remoteId "42" gives the key "EVENT_DATE/42", so date entries and events
            // with the same id get separate sessions.
            String articleKey = kind.name() + "/" + remoteId;

            session = this.sourceRealm.where(PersistedSession.class)
                    .equalTo("realmId", articleKey)
                    .findFirst();

            // A record is created only when none exists for the key, so repeated calls return the
            // same stored session.
            if (session == null) {

                PersistedSession newSession = new PersistedSession();
                newSession.setKey(articleKey);
                newSession.setKind(kind);
                newSession.setRemoteId(remoteId);

                // Returns the managed instance from copyToRealm, not the unmanaged newSession.
                session = this.sourceRealm.copyToRealm(newSession);
            }

            if (localTransaction) {
                this.sourceRealm.commitTransaction();
            }

            return session;
        } finally {

            // True only if something above threw before the commit; cancelling drops a
            // half-written session.
            if (localTransaction && this.sourceRealm.isInTransaction()) {
                this.sourceRealm.cancelTransaction();
            }
        }
    }

    @Override
    public PersistedSession lookup(RealmContent entity) {
        // Both lookup and findById resolve to getOrCreate, so a lookup can insert a record.
        return getOrCreate(entity);
    }

    @Override
    public PersistedSession findById(String id) {
        return getOrCreate(id);
    }

    /**
     * Setters may be called in any order before build. build returns the one manager the builder
     * created, so a second build returns that same object.
     */
    public final static class EventDateManagerBuilder implements ConfigurableBuilder<EventDateManagerBuilder, EventDateManager, Realm> {

        @Override
        public EventDateManagerBuilder setAsyncRealm(Realm asyncRealm) {
            // An async Realm is treated as the source Realm that holds the sessions.
            return setSourceRealm(asyncRealm);
        }

        private EventDateManager manager;

        private EventDateManagerBuilder() {
            this.manager = new EventDateManager();
        }

        @Override
        public EventDateManager build() {

            // The manager owns, and later closes, only a Realm opened here from the configurations
            // in AppGlobals.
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
        public EventDateManagerBuilder setSourceRealm(Realm sourceRealm) {
            manager.sourceRealm = sourceRealm;
            return this;
        }

        @Override
        public EventDateManagerBuilder setRealm(Realm realm) {
            manager.realm = realm;
            return this;
        }

        public EventDateManagerBuilder setDataSource(DataSource dataSource) {
            manager.dataSource = dataSource;
            return this;
        }
    }
}
