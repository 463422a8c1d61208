/*
 * Keeps Realm-stored ShareEntry rows, each with a DataSource bitmask and a confirmed flag, that
 * are shared between data sources. Every write goes through one pattern: run the work directly if
 * a transaction is open, otherwise wrap it in executeTransaction. Confirming adds the manager's
 * source and sets the flag. handleUnconfirmed removes the manager's source from unconfirmed rows
 * and deletes any row left with no source, returning detached copies of the deleted rows.
 * setConfirmedQuery sets the flag only on rows that list the manager's source, or on every matched
 * row when no source is set. As in CalendarManager, Builder opens a Realm when none is given, and
 * close() releases only that one.
 */
package app.context;

import de.elmenex.messeapp.core.AppGlobals;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;

import app.data.ArticleStore;
import app.data.DataSource;

import errors.DataSourceException;

public final class ShareManager implements ArticleStore {

    private Realm realm;
    private boolean ownsRealm;
    private DataSource dataSource;

    /**
     * Sets the flag on the entry; the transaction wrapper is supplied by setConfirmed.
     */
    private static void writeConfirmed(ShareEntry context, boolean confirmed, Realm realm) {
        context.e(confirmed);
    }

    private static void writeBitmask(ShareEntry context, EnumSet<DataSource> sources, Realm realm) {
        context.d(DataSource.getBitmask(sources));
    }

    public List<ShareEntry> getUnconfirmed() {
        return handleUnconfirmed(realm.where(ShareEntry.class));
    }

    /**
     * A data source is required because removal works per source; without one, no row could ever
     * lose a source, and so none would be deleted.
     */
    public List<ShareEntry> handleUnconfirmed(final RealmQuery<ShareEntry> query) {

        if (dataSource == null)
            throw new DataSourceException("handleUnconfirmedData needs a data source");

        // Filled inside the transaction and returned once it commits, so it holds only the rows
        // this call deleted.
        final List<ShareEntry> list = new ArrayList<>();
        Realm.Transaction transaction = realm -> collectUnconfirmed(query, list, realm);

        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }

        return list;
    }

    private void collectUnconfirmed(RealmQuery<ShareEntry> query, List<ShareEntry> list, Realm innerRealm) {

        // The query is narrowed in place to rows whose confirmed flag is false, on top of any
        // filter the caller added.
        RealmResults<ShareEntry> result = query
                .equalTo("confirmed", false)
                .findAll();

        for (ShareEntry entry : result) {
            // Example: an entry with sources {A, B} and manager source A is left with {B} and is
            // kept. An entry with only {A} is left with an empty set and is removed.
            removeSource(entry, dataSource);
            if (getSources(entry).isEmpty()) {
                // The copy is taken before deleteFromRealm, because the managed object is no
                // longer usable after deletion. maxDepth 0 copies only the entry's own fields.
                list.add(innerRealm.copyFromRealm(entry, 0));
                entry.deleteFromRealm(); // remove ShareContext
            }
        }
    }

    public void confirmEntries(final Collection<ShareEntry> shareCollection) {

        // A null collection returns before any transaction is opened.
        if (shareCollection == null) {
            return;
        }

        Realm.Transaction transaction = realm -> confirmAndSave(shareCollection, realm);

        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    private void confirmAndSave(final Collection collection, final Realm innerRealm) {
        confirmAllSources(collection);
        innerRealm.insertOrUpdate(collection);
    }

    private void confirmAllSources(final Collection<ShareEntry> collection) {
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            ShareEntry shareEntry = (ShareEntry) iterator.next();
            // Throws inside the transaction when neither the manager nor the entry has a source,
            // so executeTransaction cancels every change made by this call.
            if (dataSource == null && getSources(shareEntry).isEmpty()) {
                throw new DataSourceException("there is no data source specified for the given ShareContext: " + shareEntry.getId());
            }
            addSource(shareEntry, dataSource);
            shareEntry.e(true);
        }
    }

    public void setConfirmedForAll(boolean confirmed) {
        setConfirmedQuery(confirmed, realm.where(ShareEntry.class));
    }

    public void setConfirmedQuery(boolean confirmed, final RealmQuery<ShareEntry> query) {

        Realm.Transaction transaction = realm -> setConfirmedInQuery(query, confirmed, realm);

        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    private void setConfirmedInQuery(RealmQuery<ShareEntry> query, boolean confirmed, Realm innerRealm) {

        RealmResults<ShareEntry> result = query.findAll();

        for (ShareEntry entry : result) {
            // With no manager source, every matched row is changed. Otherwise only rows whose
            // decoded set contains that source are changed, so other sources' rows keep their
            // flag.
            if (dataSource == null || getSources(entry).contains(dataSource)) {
                entry.e(confirmed);
            }
        }
    }

    /**
     * Used by findAndConfirm to set the flag on a single managed entry.
     */
    private void setConfirmed(ShareEntry entry, boolean confirmed) {

        Realm.Transaction transaction = realm -> writeConfirmed(entry, confirmed, realm);

        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    public void updateSources(ShareEntry entry, EnumSet<DataSource> sources) {

        Realm.Transaction transaction = realm -> writeBitmask(entry, sources, realm);

        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }

    }

    @Override
    public void close() {
        if (ownsRealm) {
            realm.close();
        }
    }

    private void addSource(ShareEntry entry, DataSource source) {

        if (entry != null && source != null) {
            EnumSet<DataSource> currentSources = getSources(entry);
            currentSources.add(source);
            updateSources(entry, currentSources);
        }
    }

    /**
     * Uses the same path as addSource: decode, edit the set, and write it back through
     * updateSources, which joins the caller's open transaction.
     */
    private void removeSource(ShareEntry entry, DataSource source) {

        if (entry != null && source != null) {
            EnumSet<DataSource> currentSources = getSources(entry);
            currentSources.remove(source);
            updateSources(entry, currentSources);
        }
    }

    public EnumSet<DataSource> getSources(ShareEntry entry) {
        return DataSource.parseBitmask(entry.c());
    }

    public void confirmEntry(ShareEntry shareEntry) {
        confirmEntries(Collections.singleton(shareEntry));
    }

    public ShareEntry findAndConfirm(String realmId) {

        // findFirst returns null when no row has this realmId. In that case nothing is written and
        // null is returned.
        ShareEntry context =
                realm.where(ShareEntry.class)
                        .equalTo("realmId", realmId)
                        .findFirst();

        if (context != null) {
            // Sets the flag only; unlike confirmEntry, it leaves the entry's source bitmask
            // unchanged.
            setConfirmed(context, true);
        }

        return context;
    }

    private ShareManager() {
        // Builder pattern
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder implements app.data.Builder<Builder, ShareManager, Realm> {

        private ShareManager manager = new ShareManager();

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
        public ShareManager build() {

            // The Realm opened here makes the manager its owner, so close() must be called to
            // release it.
            if (manager.realm == null) {
                manager.realm = Realm.getInstance(AppGlobals.getDatabase().getRealmConfiguration());
                manager.ownsRealm = true;
            }

            return manager;
        }
    }
}
