/*
 * Keeps MelnoRioItem rows in Realm in step with the data sources that delivered them, using each
 * row's source bitmask and confirmed flag. The Builder sets the source and a Realm, and opens a
 * Realm that close later releases when none is given. saveAll adds the manager's source to each
 * item, marks it confirmed and upserts it by realmId. setConfirmedAll and setConfirmedForQuery
 * reset the flags, and findUnconfirmed strips the source from rows still unconfirmed, deleting
 * those left with none. clearInvalid removes rows without a type name or title, and findByRealmId
 * confirms the row it returns. Writes join an open transaction or run in their own.
 */
package app.melnorio;

import android.util.Log;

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

import de.elmenex.messeapp.core.AppGlobals;

/**
 * helps to cope with responses in which the same content entity (MelnoRioItem) is contained in
 * multiple data sources
 */
public final class MelnoRioItemManager implements ArticleStore {

    /**
     * This source is added on save, removed from unconfirmed rows, and used to filter
     * setConfirmedForQuery. It may be null for saving only if each item already carries a source;
     * findUnconfirmed rejects null.
     */
    private DataSource dataSource;
    private Realm realm;
    /**
     * Set only by build when it opened the Realm itself; close checks it so that a passed-in Realm
     * is never closed here.
     */
    private boolean ownsRealm;

    private MelnoRioItemManager() {
    }

    public static final class Builder implements app.data.Builder<Builder, MelnoRioItemManager, Realm> {
        /**
         * Each Builder fills a single manager instance, and build hands out that same instance
         * every time it is called.
         */
        private MelnoRioItemManager manager = new MelnoRioItemManager();

        /**
         * set the source which data come from
         */
        public Builder dataSource(DataSource dataSource) {
            manager.dataSource = dataSource;
            return this;
        }


        /**
         * set the store
         */
        @Override
        public Builder setRealm(Realm realm) {
            manager.realm = realm;
            return this;
        }

        @Override
        public MelnoRioItemManager build() {
            if (manager.realm == null) {
                // Opened from the app database configuration when no Realm was set. It stays open
                // until close is called on this manager.
                manager.realm = Realm.getInstance(AppGlobals.getDatabase().getConfiguration());
                manager.ownsRealm = true;
            }
            return manager;
        }

        private Builder() {
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public EnumSet<DataSource> getSources(MelnoRioItem item) {
        return DataSource.parseBitmask(item.getDataSources());
    }

    /**
     * write the given sources as data bitmask into the DB entity
     */
    public void updateSources(MelnoRioItem interest, EnumSet<DataSource> source) {
        Realm.Transaction transaction = realm -> setBitmask(interest, source, realm);
        // Nested beginTransaction is not allowed by Realm, hence the direct call when the Realm is
        // already in a transaction.
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    private static void setBitmask(MelnoRioItem melnoRioItem, EnumSet<DataSource> source, Realm realm) {
        melnoRioItem.setDataSources(DataSource.getBitmask(source));
    }

    private static void setConfirmed(MelnoRioItem melnoRioItem, boolean confirmed, Realm realm) {
        melnoRioItem.setConfirmed(confirmed);
    }

    /**
     * remove the data source from all entries with "confirmed" == false, delete those without any
     * source left and return detached copies of them
     */
    public List<MelnoRioItem> findUnconfirmed(RealmQuery<MelnoRioItem> query) {

        // Fails with DataSourceException before any transaction, since there is no source to
        // remove.
        if (dataSource == null) {
            throw new
                    DataSourceException("handleUnconfirmedData needs a data source");
        }
        // Receives detached copies of deleted rows, so the caller can still read them after the
        // transaction ends.
        List<MelnoRioItem> list = new ArrayList<>();
        Realm.Transaction transaction = realm -> collectUnconfirmed(query, list, realm);
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
        return list;
    }

    /**
     * set "confirmed" for the entries of the query which belong to the data source (all entries if
     * no data source is set)
     */
    public void setConfirmedForQuery(boolean confirmed, RealmQuery<MelnoRioItem> query) {
        Realm.Transaction transaction = realm -> updateConfirmedForQuery(query, confirmed, realm);
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    private void removeSource(MelnoRioItem melnoRioItem, DataSource source) {
        if (melnoRioItem != null && source != null) {
            EnumSet<DataSource> sources = getSources(melnoRioItem);
            sources.remove(source);
            updateSources(melnoRioItem, sources);
        }
    }

    private void addSource(MelnoRioItem melnoRioItem, DataSource source) {
        if (melnoRioItem != null && source != null) {
            EnumSet<DataSource> sources = getSources(melnoRioItem);
            sources.add(source);
            updateSources(melnoRioItem, sources);
        }
    }

    private void updateConfirmedForQuery(RealmQuery<MelnoRioItem> query, boolean confirmed, Realm realm) {
        RealmResults<MelnoRioItem> entries = query.findAll();
        for (MelnoRioItem melnoRioItem : entries) {
            // A null manager source changes every matched row. Otherwise, rows whose bitmask lacks
            // this source keep their current flag.
            if (dataSource == null || getSources(melnoRioItem).contains(dataSource)) {
                melnoRioItem.setConfirmed(confirmed);
            }
        }
    }


    /**
     * set "confirmed" for all entries
     */
    public void setConfirmedAll(boolean confirmed) {
        // Calling this with false before a sync leaves only the items delivered again confirmed;
        // getUnconfirmed then collects the rest.
        setConfirmedForQuery(confirmed, realm.where(MelnoRioItem.class));
    }

    private void updateConfirmed(MelnoRioItem melnoRioItem, boolean confirmed) {
        // Writes the flag in a transaction, which Realm requires for changing a managed object.
        // findByRealmId calls it.
        Realm.Transaction transaction = realm -> setConfirmed(melnoRioItem, confirmed, realm);
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    /**
     * save or update the given items - each item must already have a data source unless the
     * manager has one
     */
    public void saveAll(Collection<MelnoRioItem> melnoRioItems) {
        // A null collection returns at once without opening a transaction.
        if (melnoRioItems == null) {
            return;
        }
        Realm.Transaction transaction = realm -> saveItems(melnoRioItems, realm);
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    //preparations for storing elements
    private void applyItems(Collection<MelnoRioItem> melnoRioItems) {
        for (MelnoRioItem melnoRioItem : melnoRioItems) {
            // With a manager source this check always passes. Without one, an item with an empty
            // bitmask throws; in a transaction opened by saveAll, nothing of the collection is
            // then saved.
            if (dataSource == null && getSources(melnoRioItem).isEmpty()) {
                throw new
                        DataSourceException(
                        "there is no data source specified for the given MelnoRioItem: " + melnoRioItem.getId());
            }
            // Has no effect when the manager source is null, so the item's existing sources are
            // saved unchanged.
            addSource(melnoRioItem, dataSource);
            melnoRioItem.setConfirmed(true);
        }
    }

    private void saveItems(Collection<MelnoRioItem> melnoRioItems, Realm realm) {
        applyItems(melnoRioItems);
        // Each row with the same realmId is replaced by the item's fields, so the saved bitmask is
        // the item's own sources plus the manager's source. Sources recorded only on the stored
        // row are not merged in.
        realm.copyToRealmOrUpdate(melnoRioItems);
    }

    private void collectUnconfirmed(RealmQuery<MelnoRioItem> query, List<MelnoRioItem> list, Realm realm) {
        // The confirmed == false condition is added to the caller's query object itself.
        RealmResults<MelnoRioItem> entries = query.equalTo("confirmed", false).findAll();
        for (MelnoRioItem entry : entries) {
            removeSource(entry, dataSource);
            if (getSources(entry).isEmpty()) {
                // Copied at depth 0 before deleteFromRealm, because a deleted object can no longer
                // be read. At that depth, linked objects are null in the copy.
                list.add(realm.copyFromRealm(entry, 0));
                entry.deleteFromRealm();
            }
        }
    }

    private static void deleteInvalidEntries(Realm realm) {
        RealmQuery<MelnoRioItem> query = realm.where(MelnoRioItem.class);
        // Matches items whose type name or title is null. getMelnoRioItemType would throw on a
        // null type name.
        query.isNull("melnoRioItemTypeName");
        query.or().isNull("title");
        RealmResults<MelnoRioItem> invalidItems = query.findAll();
        for (MelnoRioItem melnoRioItem : invalidItems) {
            // Ids are logged first; after deleteAllFromRealm the matched objects are no longer
            // valid.
            Log.w("MelnoRioItem", "deleting invalid entry: " + melnoRioItem.getRealmId());
        }
        invalidItems.deleteAllFromRealm();
    }

    //drop entries without type or title
    public void clearInvalid() {
        // The static deleteInvalidEntries matches the Realm.Transaction shape and is used directly
        // as its body.
        Realm.Transaction transaction = MelnoRioItemManager::deleteInvalidEntries;
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    public MelnoRioItem findByRealmId(String realmId) {
        // Queries the primary key field. A missing row returns null and nothing is written.
        MelnoRioItem melnoRioItem = realm.where(MelnoRioItem.class).equalTo("realmId", realmId).findFirst();
        if (melnoRioItem != null) {
            // Reading an item also marks it confirmed, so an item looked up during a sync is not
            // collected by a later findUnconfirmed.
            updateConfirmed(melnoRioItem, true);
        }
        return melnoRioItem;
    }

    public List<MelnoRioItem> getUnconfirmed() {
        // Covers the whole table and throws when the manager has no data source.
        return findUnconfirmed(realm.where(MelnoRioItem.class));
    }

    public void save(MelnoRioItem item) {
        // A single item goes through the same source check, confirmation and upsert as saveAll.
        saveAll(Collections.singleton(item));
    }

    @Override
    public void close() {
        // A Realm passed to the Builder is left open for its owner.
        if (ownsRealm) {
            realm.close();
        }
    }
}
