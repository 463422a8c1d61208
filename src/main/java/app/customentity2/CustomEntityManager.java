/*
 * Manages CustomEntity records in a main Realm and PersistedSession records in a separate cache
 * Realm, tagging saved entities with the manager's DataSource when one is set and marking them
 * confirmed. Saving runs confirmAll before copyToRealmOrUpdate; setAllConfirmed(false) clears the
 * flag, and getUnconfirmed then strips this source from entities still unconfirmed and deletes
 * those left with none. Each write joins a transaction already open on its Realm or opens its own.
 * The Builder opens whichever Realms were not supplied, and close() closes only those.
 */
package app.customentity2;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import app.content.ContentType;
import app.storage.PersistedSession;
import de.elmenex.messeapp.core.AppGlobals;

import app.data.ArticleStore;
import app.data.ConfigurableBuilder;
import app.data.DataSource;
import app.data.EntityLookup;

import errors.DataSourceException;

import org.jetbrains.annotations.Contract;

public final class CustomEntityManager implements ArticleStore, EntityLookup<CustomEntity, PersistedSession> {

    private Realm realm;
    private Realm cacheRealm;
    private DataSource dataSource;
    /**
     * True only when build opened realm itself, so a Realm supplied by the caller stays open after
     * close().
     */
    private boolean closeRealm;
    /**
     * Same rule as closeRealm, for the cache Realm.
     */
    private boolean closeCacheRealm;

    /**
     * Fills a single manager instance, and build returns that same instance on every call.
     */
    public static final class Builder implements ConfigurableBuilder<Builder, CustomEntityManager, Realm> {
        private CustomEntityManager manager = new CustomEntityManager();

        private Builder() {
        }

        public Builder setDataSource(DataSource dataSource) {
            this.manager.dataSource = dataSource;
            return this;
        }

        @Override
        public Builder setRealm(Realm realm) {
            this.manager.realm = realm;
            return this;
        }

        @Override
        public Builder setAsyncRealm(Realm cachedRealm) {
            return setCacheRealm(cachedRealm);
        }

        public Builder setCacheRealm(Realm cachedRealm) {
            this.manager.cacheRealm = cachedRealm;
            return this;
        }

        @Override
        public CustomEntityManager build() {
            // Realms not supplied are opened from the AppGlobals database configs and flagged for
            // closing.
            if (manager.realm == null) {
                manager.realm = Realm.getInstance(
                        AppGlobals.getDatabase().getRealmConfig()
                );
                manager.closeRealm = true;
            }

            if (manager.cacheRealm == null) {
                manager.cacheRealm = Realm.getInstance(
                        AppGlobals.getDatabase().getCacheRealmConfig()
                );
                manager.closeCacheRealm = true;
            }
            return manager;
        }
    }

    private CustomEntityManager() {
    }

    public static Builder builder() {
        return new Builder();
    }

    @Contract("null -> null")
    public List<CustomEntity> saveAll(Collection<CustomEntity> items) {
        if (items == null) {
            return null;
        }
        boolean commit = false;
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
            commit = true;
        }
        try {
            // Confirmation and data-source tagging run before copyToRealmOrUpdate, so the stored entities carry
            // them.
            confirmAll(items);
            List<CustomEntity> customEntities = realm.copyToRealmOrUpdate(items);
            if (commit) {
                realm.commitTransaction();
                // Cleared so the finally block does not try to cancel a committed transaction.
                commit = false;
            }
            return customEntities;
        } finally {
            if (commit) {
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
            }
        }
    }

    @Contract("null -> null")
    public CustomEntity save(CustomEntity item) {
        if (item == null) {
            return null;
        }
        final List<CustomEntity> list = saveAll(Collections.singleton(item));
        // Returns the managed copy of the single item.
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    public CustomEntity getByRealmId(String id) {
        // A found entity is also marked confirmed in a write, so reading it this way keeps it out
        // of the unconfirmed sweep.
        final CustomEntity customEntity = realm.where(CustomEntity.class).equalTo("realmId", id).findFirst();
        if (customEntity != null) {
            setConfirmedInTransaction(customEntity, true);
        }
        return customEntity;
    }

    @Override
    public PersistedSession findById(String id) {
        return getOrCreateEntity(id);
    }

    /**
     * Keyed by content type name and id, so id "42" gives "CUSTOM_ENTITY/42". A missing session is
     * created with that key, its content type and the server id, so repeated calls return the same
     * stored session. Uses the same begin-if-needed, cancel-on-failure transaction handling as
     * saveAll, but on the cache Realm.
     */
    public PersistedSession getOrCreateEntity(String id) {
        boolean commit = false;
        if (!cacheRealm.isInTransaction()) {
            cacheRealm.beginTransaction();
            commit = true;
        }

        try {
            final ContentType type = ContentType.CUSTOM_ENTITY;
            final String persistedSessionId = type.name() + "/" + id;
            PersistedSession persistedSession = cacheRealm.where(
                    PersistedSession.class
            ).equalTo("realmId", persistedSessionId).findFirst();

            if (persistedSession == null) {
                persistedSession = new PersistedSession();
                persistedSession.setRealmId(persistedSessionId);
                persistedSession.setContentType(type);
                persistedSession.setServerEntityId(id);

                persistedSession = cacheRealm.copyToRealm(persistedSession);
            }
            if (commit) {
                cacheRealm.commitTransaction();
                commit = false;
            }
            return persistedSession;
        } finally {
            if (commit) {
                if (cacheRealm.isInTransaction()) {
                    cacheRealm.cancelTransaction();
                }
            }
        }
    }

    private void setConfirmedInTransaction(CustomEntity customEntity, boolean confirmed) {
        // Runs inline when realm.isInTransaction() is true, otherwise through realm.executeTransaction. The same pattern recurs
        // below.
        Realm.Transaction transaction = realm -> setConfirmedInRealm(customEntity, confirmed, realm);
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    private static void setConfirmedInRealm(CustomEntity customEntity, boolean confirmed, Realm realm) {
        customEntity.setConfirmed(confirmed);
    }

    /**
     * When this manager has a data source, entities not tagged with it keep their flag.
     */
    public void setConfirmedForQuery(final boolean confirmed, final RealmQuery<CustomEntity> customEntityQuery) {
        Realm.Transaction transaction = realm -> CustomEntityManager.this.applyConfirmed(customEntityQuery, confirmed, realm);
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    /**
     * With no data source set, every CustomEntity in the main Realm is affected.
     */
    public void setAllConfirmed(boolean confirmed) {
        setConfirmedForQuery(confirmed, realm.where(CustomEntity.class));
    }

    private void applyConfirmed(RealmQuery<CustomEntity> customEntityQuery, boolean confirmed, Realm realm) {
        for (CustomEntity customEntity : customEntityQuery.findAll()) {
            if (dataSource != null && !getDataSources(customEntity).contains(dataSource)) {
                continue;
            }
            customEntity.setConfirmed(confirmed);
        }
    }

    private void confirmAll(Collection<CustomEntity> customEntities) {
        for (CustomEntity customEntity : customEntities) {
            // Throws only when neither the manager nor the entity has a data source; an entity
            // that already has one passes with its bitmask unchanged and is still confirmed.
            if (dataSource == null && getDataSources(customEntity).isEmpty()) {
                throw new DataSourceException("there is no data source specified for the given CustomEntity: " + customEntity.getId());
            }
            addDataSource(customEntity, dataSource);
            customEntity.setConfirmed(true);
        }
    }

    private void addDataSource(CustomEntity customEntity, DataSource dataSource) {
        if (customEntity != null && dataSource != null) {
            final EnumSet<DataSource> dataSources = getDataSources(customEntity);
            dataSources.add(dataSource);
            updateDataSources(customEntity, dataSources);
        }
    }

    private void removeDataSource(CustomEntity customEntity, DataSource dataSource) {
        if (customEntity != null && dataSource != null) {
            final EnumSet<DataSource> dataSources = getDataSources(customEntity);
            dataSources.remove(dataSource);
            updateDataSources(customEntity, dataSources);
        }
    }

    /**
     * Replaces the entity's whole bitmask with the set; inside saveAll the Realm is already in a
     * transaction, so this runs inline.
     */
    public void updateDataSources(CustomEntity customEntity, EnumSet<DataSource> set) {
        Realm.Transaction transaction = realm -> setBitmaskInRealm(customEntity, set, realm);
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    private static void setBitmaskInRealm(CustomEntity item, EnumSet set, Realm realm) {
        item.setBitmask(
                DataSource.getBitmask(
                        set
                )
        );
    }

    public EnumSet<DataSource> getDataSources(CustomEntity customEntity) {
        return DataSource.parseBitmask(
                customEntity.getBitmask()
        );
    }

    @Override
    public void close() {
        if (closeRealm) {
            realm.close();
        }
        if (closeCacheRealm) {
            cacheRealm.close();
        }
    }

    @Override
    public PersistedSession lookup(CustomEntity persistable) {
        return getEntityFor(persistable);
    }

    /**
     * The entity's realmId becomes the session's server id, and the session is created if needed.
     */
    public PersistedSession getEntityFor(CustomEntity persistable) {
        return getOrCreateEntity(persistable.getRealmId());
    }

    public Realm getCache() {
        return cacheRealm;
    }

    public List<CustomEntity> getUnconfirmed() {
        final RealmQuery<CustomEntity> query = realm.where(CustomEntity.class);
        return handleUnconfirmedData(query);
    }

    /**
     * Each unconfirmed entity the query finds loses this manager's source; those left with no
     * source are deleted and returned as detached copies. Example: an entity tagged with sources A
     * and B, swept by a manager for A, keeps B and is neither deleted nor returned.
     */
    public List<CustomEntity> handleUnconfirmedData(final RealmQuery<CustomEntity> customEntityQuery) {
        if (dataSource == null) {
            throw new DataSourceException("handleUnconfirmedData needs a data source");
        }

        final List<CustomEntity> result = new ArrayList<>();
        Realm.Transaction transaction = realm -> CustomEntityManager.this.collectUnconfirmed(customEntityQuery, result, realm);
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
        return result;
    }

    private void collectUnconfirmed(RealmQuery<CustomEntity> customEntityQuery, List<CustomEntity> result, Realm realm) {
        for (CustomEntity customEntity : customEntityQuery.equalTo("confirmed", Boolean.FALSE).findAll()) {
            removeDataSource(customEntity, dataSource);
            if (getDataSources(customEntity).isEmpty()) {
                // The depth-0 copy is taken before deleteFromRealm is called on the managed object, so the
                // caller keeps the data.
                result.add(realm.copyFromRealm(customEntity, 0));
                customEntity.deleteFromRealm();
            }
        }
    }

}
