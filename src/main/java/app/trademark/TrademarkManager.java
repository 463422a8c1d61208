/*
 * Saves Trademark rows into a main Realm and keeps per-trademark session records in a second cache
 * Realm. Each row records, in a bitmask, which DataSource values supplied it. Saving adds this
 * manager's source, keeps the stored logo hash and marks the row confirmed. Cleanup removes this
 * source from rows still unconfirmed and deletes rows left with no source, so marking rows
 * unconfirmed, saving a fresh set and then calling handleUnconfirmed removes rows that were not
 * saved again. Every write reuses an open transaction or runs in its own. The builder opens any
 * Realm it was not given, and close() closes only those.
 */
package app.trademark;

import app.content.ContentType;
import app.storage.PersistedSession;

import de.elmenex.messeapp.core.AppGlobals;

import errors.DataSourceException;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import org.jetbrains.annotations.Contract;

import app.data.ArticleStore;
import app.data.ConfigurableBuilder;
import app.data.DataSource;
import app.data.EntityLookup;

public final class TrademarkManager implements ArticleStore, EntityLookup<Trademark, PersistedSession> {

    private Realm realm;
    /**
     * True only when build() opened realm itself; close() uses it so injected Realms are left
     * open.
     */
    private boolean ownsRealm;
    private Realm cache;
    private boolean ownsCache;
    /**
     * Source added on save and removed during cleanup; it may be null, which changes the checks in
     * attachAllSources and updateConfirmed.
     */
    private DataSource dataSource;

    private TrademarkManager() {
    }

    public static TrademarkManagerBuilder builder() {
        return new TrademarkManagerBuilder();
    }

    /**
     * Leaves target untouched when no stored row exists, which is the case for a key that has
     * never been saved.
     */
    private void copyTimestamp(Trademark source, Trademark target) {
        if (source != null && target != null) {
            target.m1(source.i1());
        }
    }

    /**
     * Throws only when the manager has no source and the entity's bitmask is empty, e.g.
     * dataSource null and c() == 0; a null manager source with existing bits passes and keeps
     * those bits.
     */
    private void attachAllSources(Collection<Trademark> entities) {
        for (Trademark entity : entities) {
            if (dataSource == null && getSources(entity).isEmpty()) {
                throw new DataSourceException("there is no data source specified for the given Trademark: " + entity.getId());
            }

            // keep the stored timestamp
            copyTimestamp(realm.where(Trademark.class)
                            .equalTo("realmId", entity.a())
                            .findFirst(),
                    entity);

            // append the new data source
            attachSource(entity, dataSource);

            // always confirm the saved entities
            entity.e(true);
        }
    }

    /**
     * Bitmask example: sources {A, B} with A removed leaves {B}, written back through setSources.
     */
    private void detachSource(Trademark entity, DataSource dataSource) {
        if (entity != null && dataSource != null) {
            EnumSet<DataSource> sources = getSources(entity);

            sources.remove(dataSource);

            setSources(entity, sources);
        }
    }

    /**
     * If a transaction is already open (isInTransaction), the change runs inside it. Otherwise executeTransaction runs it in
     * its own transaction.
     */
    private void setConfirmedInTransaction(Trademark entity, boolean confirmed) {
        Realm.Transaction transaction = realm -> applyConfirmed(entity, confirmed, realm);

        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    /**
     * equalTo adds the confirmed == false condition to the caller's query object itself.
     */
    private void collectUnconfirmed(RealmQuery query, List list, Realm realm) {
        for (Trademark entity : (RealmResults<Trademark>) query.equalTo("confirmed", Boolean.FALSE)
                .findAll()) {
            detachSource(entity, dataSource);

            // entities without any data source left are removed
            if (getSources(entity).isEmpty()) {
                // The copyFromRealm result is added before deleteFromRealm removes the entity, so the returned list is
                // filled before the row goes away.
                list.add(realm.copyFromRealm(entity, 0));
                entity.deleteFromRealm();
            }
        }
    }

    /**
     * With a manager source set, only rows carrying that source change; with none, every row the
     * query matches changes.
     */
    private void updateConfirmed(RealmQuery query, boolean confirmed, Realm realm) {
        for (Trademark entity : (RealmResults<Trademark>) query.findAll()) {
            if (dataSource != null && !getSources(entity).contains(dataSource)) {
                continue;
            }

            entity.e(confirmed);
        }
    }

    private void attachSource(Trademark entity, DataSource dataSource) {
        if (entity != null && dataSource != null) {
            EnumSet<DataSource> sources = getSources(entity);

            sources.add(dataSource);

            setSources(entity, sources);
        }
    }

    @Contract("null -> null")
    public List<Trademark> saveAll(Collection<Trademark> entities) {
        if (entities == null) {
            return null;
        }

        boolean hasTansaction = false;
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
            hasTansaction = true;
        }

        try {
            attachAllSources(entities);

            // Returns the managed copies that copyToRealmOrUpdate wrote, which are in the database
            // rather than the caller's unmanaged objects.
            List list = realm.copyToRealmOrUpdate(entities);

            if (hasTansaction) {
                realm.commitTransaction();
            }

            return list;
        } catch (Throwable e) {
            // The isInTransaction check avoids rolling back when no transaction is open any more. The original
            // error is always rethrown.
            if (hasTansaction && realm.isInTransaction()) {
                realm.cancelTransaction();
            }

            throw e;
        }
    }

    @Contract("null -> null")
    public Trademark save(Trademark store) {
        // A null store never reaches saveAll, so null comes back without a transaction.
        List saveAll = store == null ? null : saveAll(Collections.singleton(store));
        if (saveAll == null || saveAll.isEmpty()) {
            return null;
        }

        return (Trademark) saveAll.get(0);
    }

    /**
     * An unknown key returns null and writes nothing.
     */
    public Trademark confirm(String key) {
        Trademark entity = realm.where(Trademark.class)
                .equalTo("realmId", key)
                .findFirst();

        if (entity != null) {
            setConfirmedInTransaction(entity, true);
        }

        return entity;
    }

    @Override
    public PersistedSession getOrCreate(String key) {
        boolean hasTransaction = false;
        if (!cache.isInTransaction()) {
            cache.beginTransaction();
            hasTransaction = true;
        }

        try {
            ContentType type = ContentType.TRADEMARK;
            // The session id combines the enum constant name and the key, e.g. key "42" gives
            // "TRADEMARK/42".
            String id = type.name() + "/" + key;

            PersistedSession persistedSession = cache.where(PersistedSession.class)
                    .equalTo("realmId", id)
                    .findFirst();

            // An existing session is returned unchanged, so repeated calls for one key yield one
            // stored record.
            if (persistedSession == null) {
                persistedSession = new PersistedSession();
                persistedSession.setRealmId(id);
                persistedSession.setContentType(type);
                persistedSession.setEntityId(key);

                persistedSession = cache.copyToRealm(persistedSession);
            }

            if (hasTransaction) {
                cache.commitTransaction();
            }

            return persistedSession;
        } catch (Throwable e) {
            if (hasTransaction && cache.isInTransaction()) {
                cache.cancelTransaction();
            }

            throw e;
        }
    }

    /**
     * The query's conditions decide which rows updateConfirmed visits.
     */
    public void setConfirmedForQuery(boolean confirmed, RealmQuery<Trademark> query) {
        Realm.Transaction transaction = realm -> updateConfirmed(query, confirmed, realm);

        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    /**
     * Stores the given data sources as the bitmask of the entity.
     */
    public void setSources(Trademark entity, EnumSet<DataSource> sources) {
        Realm.Transaction transaction = realm -> applySources(entity, sources, realm);

        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    @Override
    public void close() {
        // Injected Realms are not closed here; their owner must close them.
        if (ownsRealm) {
            realm.close();
        }

        if (ownsCache) {
            cache.close();
        }
    }

    /**
     * Returns unmanaged copies of the rows it deleted, taken before each delete, or an empty list
     * when none were deleted.
     */
    public List<Trademark> handleUnconfirmed(RealmQuery<Trademark> query) {
        // Cleanup without a source would remove nothing from the bitmask, so it is refused up
        // front.
        if (dataSource == null) {
            throw new DataSourceException("handleUnconfirmedData needs a data source");
        }

        List list = new ArrayList();

        Realm.Transaction transaction = realm -> collectUnconfirmed(query, list, realm);

        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }

        return list;
    }

    private static void applyConfirmed(Trademark entity, boolean confirmed, Realm realm) {
        entity.e(confirmed);
    }

    private static void applySources(Trademark entity, EnumSet sources, Realm realm) {
        entity.d(DataSource.getBitmask(sources));
    }

    /**
     * Returns a new set parsed from the bitmask; attachSource and detachSource change it and then
     * write it back with setSources.
     */
    public EnumSet<DataSource> getSources(Trademark entity) {
        return DataSource.parseBitmask(entity.c());
    }

    public void setAllConfirmed(boolean confirmed) {
        setConfirmedForQuery(confirmed, realm.where(Trademark.class));
    }

    @Override
    public PersistedSession getOrCreateFor(Trademark entity) {
        return getOrCreate(entity.a());
    }

    public Realm getCache() {
        return cache;
    }

    /**
     * Covers every Trademark row in the main Realm.
     */
    public List<Trademark> handleAllUnconfirmed() {
        return handleUnconfirmed(realm.where(Trademark.class));
    }

    @Override
    public PersistedSession lookup(Trademark entity) {
        return getOrCreateFor(entity);
    }

    @Override
    public PersistedSession findById(String id) {
        return getOrCreate(id);
    }

    /**
     * One builder holds one manager, so calling build() twice returns the same instance.
     */
    public final static class TrademarkManagerBuilder implements ConfigurableBuilder<TrademarkManagerBuilder, TrademarkManager, Realm> {

        @Override
        public TrademarkManagerBuilder setAsyncRealm(Realm asyncRealm) {
            return setCache(asyncRealm);
        }

        private TrademarkManager manager;

        private TrademarkManagerBuilder() {
            manager = new TrademarkManager();
        }

        @Override
        public TrademarkManager build() {
            // Realms given through setRealm or setCache are kept as they are; only missing ones
            // are opened from the app database configurations and marked as owned.
            if (manager.realm == null) {
                manager.realm = Realm.getInstance(AppGlobals.getDatabase().getRealmConfiguration());
                manager.ownsRealm = true;
            }

            if (manager.cache == null) {
                manager.cache = Realm.getInstance(AppGlobals.getDatabase().getCacheRealmConfiguration());
                manager.ownsCache = true;
            }

            return manager;
        }


        public TrademarkManagerBuilder setDataSource(DataSource dataSource) {
            // Setting no source is allowed, but handleUnconfirmed will then throw.
            this.manager.dataSource = dataSource;
            return this;
        }

        @Override
        public TrademarkManagerBuilder setRealm(Realm realm) {
            manager.realm = realm;
            return this;
        }

        @Override
        public TrademarkManagerBuilder setCache(Realm cache) {
            manager.cache = cache;
            return this;
        }
    }
}
