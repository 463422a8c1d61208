/*
 * Persists exhibitor rows (MatchEntity) in a main Realm and keeps, for each row, a bitmask of the
 * data sources that delivered it plus a confirmed flag. saveAll marks incoming rows confirmed and
 * adds this store's source before upserting them. handleUnconfirmed later strips that source from
 * rows left unconfirmed, deletes the rows with no source left, and returns detached copies of
 * them. A second cache Realm holds one PersistedSession per exhibitor, found or created by id.
 * Each write joins a transaction the caller already has open or runs its own, and close() shuts
 * only the Realms the builder opened itself.
 */
package matchdata;

import app.content.ContentType;
import app.data.ArticleStore;
import app.data.ConfigurableBuilder;
import app.data.DataSource;
import app.data.EntityLookup;
import de.elmenex.messeapp.core.AppGlobals;
import errors.DataSourceException;
import io.realm.Realm;
import io.realm.RealmQuery;
import app.storage.PersistedSession;

import org.jetbrains.annotations.Contract;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

public final class ExhibitorStore implements ArticleStore, EntityLookup<MatchEntity, PersistedSession> {

    /**
     * The source this store adds and removes. When it is null, confirmAll accepts only rows that
     * already carry a source, updateAll touches every row, and handleUnconfirmed refuses to run.
     */
    private DataSource dataSource;
    private Realm realm;
    private Realm cacheRealm;
    /**
     * Set by the builder only for Realms it opened itself, so close() never closes a Realm the
     * caller supplied.
     */
    private boolean ownsRealm;
    private boolean ownsCacheRealm;

    private void confirmAll(Collection<MatchEntity> articles) {
        // Needs the open transaction that saveAll provides, so the writeSources call made through
        // addSource runs inline.
        for (MatchEntity data : articles) {
            if (dataSource == null && getSources(data).isEmpty()) {
                throw new DataSourceException("there is no data source specified for the given Exhibitor: " + data.getId());
            }
            // The stored row with the same realmId, or null for a new row; in that case
            // copyVersion leaves the incoming value unchanged.
            MatchEntity original = realm.where(MatchEntity.class)
                    .equalTo("realmId", data.a())
                    .findFirst();
            copyVersion(original, data);
            // The bitmask grows from the incoming object's own value, not from the stored row's.
            // For example, an incoming 0 with store source A becomes {A}. With no store source,
            // the bitmask is left unchanged.
            addSource(data, dataSource);
            data.e(true);
        }
    }

    private void removeSource(MatchEntity exhibitorEntity, DataSource dataSource) {
        if (exhibitorEntity != null && dataSource != null) {
            EnumSet<DataSource> sources = getSources(exhibitorEntity);
            sources.remove(dataSource);
            writeSources(exhibitorEntity, sources);
        }
    }

    /**
     * Runs directly on this realm when isInTransaction() is true, otherwise hands the transaction to executeTransaction.
     * writeSources, updateAll and handleUnconfirmed use the same dispatch.
     */
    private void setConfirmedAsync(MatchEntity exhibitorEntity, boolean confirmed) {
        Realm.Transaction transaction = realm -> setConfirmedInTransaction(exhibitorEntity, confirmed, realm);
        if (this.realm.isInTransaction()) {
            transaction.execute(this.realm);
        } else {
            this.realm.executeTransaction(transaction);
        }
    }

    private void collectUnconfirmed(RealmQuery<MatchEntity> query, List<MatchEntity> unconfimed, Realm realm) {
        // Visits only rows that saveAll did not confirm. For example, with store source A, a row
        // holding {A, B} becomes {B} and stays, while a row holding {A} becomes empty, is copied,
        // and is then deleted.
        for (MatchEntity data : query.equalTo("confirmed", Boolean.FALSE).findAll()) {
            removeSource(data, dataSource);
            if (getSources(data).isEmpty()) {
                // copyFromRealm with depth 0 copies the row's own fields, not linked objects,
                // before deleteFromRealm() is called on the managed row.
                unconfimed.add(realm.copyFromRealm(data, 0));
                data.deleteFromRealm();
            }
        }
    }

    private void addSource(MatchEntity exhibitorEntity, DataSource dataSource) {
        if (exhibitorEntity != null && dataSource != null) {
            EnumSet<DataSource> sources = getSources(exhibitorEntity);
            sources.add(dataSource);
            writeSources(exhibitorEntity, sources);
        }
    }

    private void applyConfirmed(RealmQuery<MatchEntity> query, boolean confirmed, Realm realm) {
        for (MatchEntity data : query.findAll()) {
            // With a store source set, rows that lack it keep their confirmed value. For example,
            // source A updates rows {A} and {A, B} but skips {B}.
            if (dataSource == null || getSources(data).contains(dataSource)) {
                data.e(confirmed);
            }
        }
    }

    private ExhibitorStore() {
        // instances are created through the builder
    }

    @Contract("null -> null")
    public List<MatchEntity> saveAll(Collection<MatchEntity> articles) {
        if (articles == null) {
            return null;
        }

        // When isInTransaction() is false, this method begins its own transaction and must end it. A caller's
        // open transaction is reused and left open.
        boolean namedTransaction = !realm.isInTransaction();

        if (namedTransaction) {
            realm.beginTransaction();
        }

        try {
            confirmAll(articles);
            // Upserts by the primary key realmId and returns managed objects; the objects passed
            // in stay unmanaged.
            List<MatchEntity> managedArticles = realm.copyToRealmOrUpdate(articles);

            if (namedTransaction) {
                realm.commitTransaction();
            }
            return managedArticles;
        } finally {
            // Runs cancelTransaction() only if commitTransaction() was never reached or failed,
            // leaving the transaction open.
            if (namedTransaction && realm.isInTransaction()) {
                realm.cancelTransaction();
            }
        }
    }

    @Contract("null -> null")
    public MatchEntity save(MatchEntity articles) {
        if (articles == null) {
            return null;
        }
        // Delegates to saveAll with a one-element set and returns its single managed result, or
        // null if nothing came back.
        final List<MatchEntity> saved = saveAll(Collections.singleton(articles));
        return (saved == null || saved.isEmpty()) ? null : saved.get(0);
    }

    public MatchEntity findByRealmId(String realmId) {
        MatchEntity exhibitorEntity = realm.where(MatchEntity.class)
                .equalTo("realmId", realmId)
                .findFirst();

        if (exhibitorEntity != null) {
            // Looking a row up also marks it confirmed, so a later handleUnconfirmed keeps it.
            // Lookups that find nothing skip this step.
            setConfirmedAsync(exhibitorEntity, true);
        }

        return exhibitorEntity;
    }

    /**
     * Set the confirmed state for all entities which are part of the given query.
     *
     * @param confirmed boolean.
     * @param query     The query to load the entities.
     */
    public void updateAll(boolean confirmed, RealmQuery<MatchEntity> query) {
        Realm.Transaction transaction = transactionRealm -> applyConfirmed(query, confirmed, transactionRealm);
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    /**
     * Set the confirmed state for all entities.
     */
    public void updateAllConfirmed(boolean all) {
        // Covers every MatchEntity row; with a store source set, only the rows carrying that
        // source change.
        updateAll(all, realm.where(MatchEntity.class));
    }

    public void writeSources(MatchEntity exhibitorEntity, EnumSet<DataSource> sources) {
        Realm.Transaction transaction = transactionRealm -> writeBitmask(exhibitorEntity, sources, transactionRealm);
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    public EnumSet<DataSource> getSources(MatchEntity exhibitorEntity) {
        // Decodes the int stored through c(). addSource and removeSource edit the returned set and
        // write it back through writeSources.
        return DataSource.parseBitmask(exhibitorEntity.c());
    }

    private static void writeBitmask(MatchEntity exhibitorEntity, EnumSet sources, Realm realm) {
        // Writes through d(). When the entity is managed, this needs the open transaction that
        // writeSources supplies.
        exhibitorEntity.d(DataSource.getBitmask(sources));
    }

    @Override
    public PersistedSession lookup(MatchEntity article) {
        return findOrCreateFor(article);
    }

    @Override
    public PersistedSession findById(String id) {
        return findOrCreateById(id);
    }

    public PersistedSession findOrCreateFor(MatchEntity article) {
        // article must be non-null; its a() value is used as the id.
        return findOrCreateById(article.a());
    }

    private void copyVersion(MatchEntity original, MatchEntity updated) {
        if (original != null && updated != null) {
            updated.V0(original.s1());
        }
    }

    public PersistedSession findOrCreateById(String articleRealmId) {
        // Same transaction handling as saveAll, but on cacheRealm.
        boolean namedTransaction = !cacheRealm.isInTransaction();
        if (namedTransaction) {
            cacheRealm.beginTransaction();
        }

        try {
            ContentType contentType = ContentType.EXHIBITOR;
            // For example, id 42 gives the key EXHIBITOR/42.
            String realmId = contentType.name() + "/" + articleRealmId;
            PersistedSession item = cacheRealm.where(PersistedSession.class)
                    .equalTo("realmId", realmId)
                    .findFirst();
            if (item == null) {
                item = new PersistedSession();
                item.setRealmId(realmId);
                item.setContentType(contentType);
                item.setServerEntityId(articleRealmId);
                // Reassigned to the managed copy, so both branches return a managed row.
                item = cacheRealm.copyToRealm(item);
            }

            if (namedTransaction) {
                cacheRealm.commitTransaction();
            }

            return item;
        } finally {
            if (namedTransaction && cacheRealm.isInTransaction()) {
                cacheRealm.cancelTransaction();
            }
        }
    }

    private static void setConfirmedInTransaction(MatchEntity exhibitorEntity, boolean confirmed, Realm realm) {
        exhibitorEntity.e(confirmed);
    }

    @Override
    public void close() {
        // Managed objects read earlier from a closed Realm can no longer be used.
        if (ownsRealm) {
            realm.close();
        }
        if (ownsCacheRealm) {
            cacheRealm.close();
        }
    }

    public Realm getRealm() {
        return realm;
    }

    public Realm getCacheRealm() {
        return cacheRealm;
    }

    public static ExhibitorStoreBuilder builder() {
        return new ExhibitorStoreBuilder();
    }

    /**
     * Same as {@link #handleUnconfirmed(RealmQuery)} for all articles.
     *
     * @return non-null list of un-confirmed articles.
     */
    public List<MatchEntity> findUnconfirmed() {
        return handleUnconfirmed(realm.where(MatchEntity.class));
    }

    /**
     * Removes the data source from the unconfirmed articles of the given query and returns
     * those that have no sources left.<br>
     * All returned articles are removed from the realm.
     *
     * @param query The query defining the changeset.
     * @return non-null list of un-confirmed articles.
     */
    public List<MatchEntity> handleUnconfirmed(RealmQuery<MatchEntity> query) {
        // Checked before any transaction starts, so nothing is written when it throws.
        if (dataSource == null) {
            throw new DataSourceException("handleUnconfirmedData needs a data source");
        }

        final List<MatchEntity> unconfimed = new ArrayList<>();
        final Realm.Transaction transaction = realm -> collectUnconfirmed(query, unconfimed, realm);
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
        // Holds copies detached with depth 0; the list is empty when no row lost its last source.
        return unconfimed;
    }

    public static final class ExhibitorStoreBuilder implements ConfigurableBuilder<ExhibitorStoreBuilder, ExhibitorStore, Realm> {

        /**
         * One store per builder: every build() call returns this same instance, and setters called
         * after build() still change it.
         */
        private ExhibitorStore store = new ExhibitorStore();

        private ExhibitorStoreBuilder() {
        }

        public ExhibitorStoreBuilder setDataSource(DataSource dataSource) {
            store.dataSource = dataSource;
            return this;
        }

        @Override
        public ExhibitorStore build() {
            // Fills in only the Realms not set through setRealm or setAsyncRealm, and marks those
            // as owned.
            if (store.realm == null) {
                store.realm = Realm.getInstance(AppGlobals.getDatabase().getMainRealmConfig());
                store.ownsRealm = true;
            }
            if (store.cacheRealm == null) {
                store.cacheRealm = Realm.getInstance(AppGlobals.getDatabase().getCacheRealmConfig());
                store.ownsCacheRealm = true;
            }
            return store;
        }

        @Override
        public ExhibitorStoreBuilder setRealm(Realm realm) {
            store.realm = realm;
            return this;
        }

        @Override
        public ExhibitorStoreBuilder setAsyncRealm(Realm realm) {
            // Supplies the cache Realm used for PersistedSession lookups, not the main Realm.
            store.cacheRealm = realm;
            return this;
        }

    }
}
