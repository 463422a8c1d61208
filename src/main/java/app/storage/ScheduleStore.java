/*
 * A Realm-backed store for PersistedEntry records that tracks which data sources each record came
 * from, using the dataSources bitmask and the confirmed flag. save adds the store's filter source
 * to each entry, merges in the sources already stored, and marks the entry confirmed.
 * findUnconfirmed strips the filter source from unconfirmed entries and deletes those left with
 * none. With a filter set, calling setAllFlagged(false), then save for current entries, then
 * findAllUnconfirmed strips the filter's source from each entry that was not saved in between.
 * Each write reuses a running transaction or opens its own.
 */
package app.storage;

import app.data.ArticleStore;
import app.data.Builder;
import app.data.DataSource;

import errors.DataSourceException;

import de.elmenex.messeapp.core.AppGlobals;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

public final class ScheduleStore implements ArticleStore {

    private ScheduleStore() {}

    /**
     * Set by the builder; closeRealm is true only when build() opened this realm itself.
     */
    private Realm realm;
    /**
     * The source this store adds on save and strips in findUnconfirmed. When it is null,
     * findUnconfirmed throws, addFilter and removeFilter do nothing, and setAllFlags touches every
     * entry.
     */
    private DataSource filter;
    private boolean closeRealm;

    public List<PersistedEntry> findAllUnconfirmed() {
        return findUnconfirmed(realm.where(PersistedEntry.class));
    }

    /**
     * The result list is filled inside the transaction and holds detached copies of the deleted
     * entries, so it stays readable after they leave the realm.
     */
    public List<PersistedEntry> findUnconfirmed(final RealmQuery<PersistedEntry> query) {
        if (filter == null) throw new DataSourceException("handleUnconfirmedData needs a data source");
        final List<PersistedEntry> unmatchedEntries = new ArrayList<>();
        final Realm.Transaction transaction =
            transactionRealm -> markUnconfirmed(query, unmatchedEntries, transactionRealm);
        // reuse a running transaction instead of opening a nested one
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
        return unmatchedEntries;
    }


    private void markUnconfirmed(final RealmQuery<PersistedEntry> query, List<PersistedEntry> unmatchedEntries, final Realm transactionRealm) {
        for (final PersistedEntry entry : query.equalTo("confirmed", Boolean.FALSE).findAll()) {
            // Inside the running transaction, removeFilter's saveFilters call writes the reduced
            // bitmask directly. An entry with sources {filter, other} keeps other and survives,
            // while one with only {filter} is deleted.
            removeFilter(entry, filter);
            // Only entries whose bitmask is empty after removing this source are collected and
            // passed to deleteFromRealm.
            if (getFilters(entry).isEmpty()) {
                // The copy is taken before deleteFromRealm, since a deleted managed object can no
                // longer be read; depth 0 copies only the entry's own fields.
                unmatchedEntries.add(transactionRealm.copyFromRealm(entry, 0));
                entry.deleteFromRealm();
            }
        }
    }

    @Override
    public void close() {
        // Closes the realm only when build() opened it; a realm supplied through setRealm() stays the
        // caller's to close.
        if (closeRealm) {
            realm.close();
        }
    }

    private void saveAll(final Collection<PersistedEntry> entries, final Realm transactionRealm) {
        // Bitmasks and the active field are set before insertOrUpdate receives the entries.
        addAllFilters(entries);
        transactionRealm.insertOrUpdate(entries);
    }


    public void setAllFlags(final boolean value, final RealmQuery<PersistedEntry> query) {
        final Realm.Transaction transaction = transactionRealm -> updateFlags(query, value, transactionRealm);
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    private void updateFlags(final RealmQuery<PersistedEntry> query, final boolean value, final Realm transactionRealm) {
        for (PersistedEntry entry : query.findAll()) {
            // With no filter, every matched entry is changed; otherwise only entries whose sources
            // include the filter are changed.
            if (filter == null || getFilters(entry).contains(filter)) entry.e(value);
        }
    }

    public void save(final Collection<PersistedEntry> entries) {
        // A null collection returns without opening a transaction.
        if (entries == null) return;
        final Realm.Transaction transaction = transactionRealm -> saveAll(entries, transactionRealm);
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }
    private void addAllFilters(final Collection<PersistedEntry> entries) {
        for (final PersistedEntry entry : entries) {
            // insertOrUpdate replaces the stored bitmask, so the sources already stored for this key
            // are added first.
            final PersistedEntry stored = realm.where(PersistedEntry.class).equalTo("realmId", entry.a()).findFirst();
            // Example: stored sources {A} and incoming sources {B}, with filter C, give the entry
            // {A, B, C} after addFilter.
            if (stored != null) entry.d(entry.c() | stored.c());
            addFilter(entry, filter);
            // Saved entries count as confirmed, so a following findUnconfirmed leaves them alone.
            entry.e(true);
        }
    }


    public void saveFilters(final PersistedEntry entry, final EnumSet<DataSource> filters) {
        final Realm.Transaction transaction = transactionRealm -> writeBitmask(entry, filters, transactionRealm);
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    private void addFilter(final PersistedEntry entry, final DataSource filter) {
        // A null entry or filter leaves the bitmask untouched.
        if (entry == null || filter == null) return;
        final EnumSet<DataSource> filters = getFilters(entry);
        filters.add(filter);
        saveFilters(entry, filters);
    }

    private void removeFilter(final PersistedEntry entry, final DataSource filter) {
        if (entry == null || filter == null) return;
        final EnumSet<DataSource> filters = getFilters(entry);
        filters.remove(filter);
        saveFilters(entry, filters);
    }

    public void saveOne(final PersistedEntry entry) {
        save(Collections.singleton(entry));
    }

    public EnumSet<DataSource> getFilters(final PersistedEntry entry) {
        return DataSource.parseBitmask(entry.c());
    }

    public void setAllFlagged(final boolean flagged) {
        setAllFlags(flagged, realm.where(PersistedEntry.class));
    }

    public Realm getRealm() {
        return realm;
    }

    /**
     * The transaction realm is not used; the bitmask is written straight onto the given entry
     * object.
     */
    private static void writeBitmask(final PersistedEntry entry, final EnumSet filters, final Realm transactionRealm) {
        entry.d(DataSource.getBitmask(filters));
    }



    public final static class ScheduleStoreBuilder implements Builder<ScheduleStore.ScheduleStoreBuilder, ScheduleStore, Realm> {
        /**
         * There is one store instance per builder, and each build() call returns that same
         * instance.
         */
        private ScheduleStore store = new ScheduleStore();

        private ScheduleStoreBuilder() {}

        public ScheduleStoreBuilder filter(final DataSource filter) {
            store.filter = filter;
            return this;
        }

        @Override
        public ScheduleStoreBuilder setRealm(final Realm input) {
            store.realm = input;
            return this;
        }

        @Override
        public ScheduleStore build() {
            // Without setRealm(), the store opens its own realm and becomes responsible for closing
            // it.
            if (store.realm == null) {
                store.realm = Realm.getInstance(AppGlobals.getDatabase().getRealmConfiguration());
                store.closeRealm = true;
            }
            return store;
        }
    }

    /**
     * Each call starts a fresh builder and therefore a fresh store.
     */
    public static ScheduleStore.ScheduleStoreBuilder builder() {
        return new ScheduleStore.ScheduleStoreBuilder();
    }
}
