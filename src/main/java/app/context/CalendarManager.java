/*
 * Stores calendar entries in a Realm database and keeps two pieces of state on each one: a set of
 * DataSource values, saved as an int bitmask, and a confirmed flag. An instance is made through
 * Builder. If no Realm is supplied, build opens one from the app's database configuration and
 * marks it as owned, so close() shuts only that one. confirmEntries does its writing inside a
 * transaction. It joins a transaction that is already open or starts its own, adds the manager's
 * data source to each entry, sets confirmed, and then insertOrUpdate stores the whole collection.
 */
package app.context;

import de.elmenex.messeapp.core.AppGlobals;

import io.realm.Realm;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Iterator;

import app.data.ArticleStore;
import app.data.DataSource;

import errors.DataSourceException;

public final class CalendarManager implements ArticleStore {

    private Realm realm;
    private boolean ownsRealm;
    private DataSource dataSource;

    /**
     * Encodes the set through DataSource.getBitmask and stores the resulting int on the entry
     * through d.
     */
    private static void writeBitmask(CalendarEntry2 context, EnumSet<DataSource> sources, Realm realm) {
        context.d(DataSource.getBitmask(sources));
    }

    @Override
    public void close() {
        // A Realm passed in through setRealm belongs to the caller, so it stays open; only a Realm
        // that build opened itself is closed here.
        if (ownsRealm) {
            realm.close();
        }
    }

    private void addSource(CalendarEntry2 entry, DataSource source) {

        // A null source makes this a no-op. When the manager has no data source, confirming keeps
        // the entry's existing sources as they are.
        if (entry != null && source != null) {
            EnumSet<DataSource> currentSources = getSources(entry);
            currentSources.add(source);
            updateSources(entry, currentSources);
        }
    }

    public void updateSources(CalendarEntry2 entry, EnumSet<DataSource> sources) {

        Realm.Transaction transaction = realm -> writeBitmask(entry, sources, realm);

        // Realm does not allow a transaction to begin while one is already open. So an open
        // transaction runs the write directly, and otherwise executeTransaction opens one and
        // commits it.
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    public void confirmEntries(final Collection<CalendarEntry2> calendarEntryCollection) {

        // A null collection returns before any transaction is opened, so nothing is written.
        if (calendarEntryCollection == null) {
            return;
        }

        Realm.Transaction transaction = realm -> confirmAndSave(calendarEntryCollection, realm);

        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    private void confirmAndSave(final Collection collection, final Realm innerRealm) {
        // Flags and sources are set before insertOrUpdate, so the stored rows carry the confirmed
        // state and the updated bitmask.
        confirmAllSources(collection);
        innerRealm.insertOrUpdate(collection);
    }

    private void confirmAllSources(final Collection<CalendarEntry2> collection) {
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            CalendarEntry2 calendarEntry = (CalendarEntry2) iterator.next();
            // Throws only when the manager has no source and the entry's decoded source set is
            // empty, because the entry would then be confirmed with no source at all. Thrown
            // inside executeTransaction, the exception cancels the transaction.
            if (dataSource == null && getSources(calendarEntry).isEmpty()) {
                throw new DataSourceException("there is no data source specified for the given CalendarContext: " + calendarEntry.getId());
            }
            // addSource goes through updateSources, which finds this transaction open and writes
            // the bitmask directly.
            addSource(calendarEntry, dataSource);
            calendarEntry.e(true);
        }
    }

    /**
     * Decodes the stored int back into a set, so callers edit the set and write it back with
     * updateSources.
     */
    public EnumSet<DataSource> getSources(CalendarEntry2 entry) {
        return DataSource.parseBitmask(entry.c());
    }

    public void confirmEntry(CalendarEntry2 calendarEntry) {
        confirmEntries(Collections.singleton(calendarEntry));
    }

    private CalendarManager() {
        // Builder pattern
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder implements app.data.Builder<Builder, CalendarManager, Realm> {

        private CalendarManager manager = new CalendarManager();

        private Builder() {
            // Builder pattern
        }

        @Override
        public Builder setRealm(Realm realm) {
            manager.realm = realm;
            return this;
        }

        public Builder setDataSource(DataSource dataSource) {
            manager.dataSource = dataSource;
            return this;
        }

        @Override
        public CalendarManager build() {

            // When no Realm is set, one is opened here and ownsRealm is set, which makes close()
            // responsible for releasing it.
            if (manager.realm == null) {
                manager.realm = Realm.getInstance(AppGlobals.getDatabase().getRealmConfiguration());
                manager.ownsRealm = true;
            }

            return manager;
        }
    }
}
