package app.realm.event;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import util.Hashing;

import app.data.ArticleStore;
import app.data.DataSource;

import errors.DataSourceException;

import de.elmenex.messeapp.core.AppGlobals;

/**
 * Extension to use the repository with {@link EventSession}.
 */
public final class SyviRiaRepository implements ArticleStore {

    /**
     * ownsRealm is true only when build() opened the realm itself, and close() closes only that
     * realm.
     */
    private Realm realm;
    private boolean ownsRealm;
    private DataSource dataSource;

    public EventSession findByRealmId(String realmId) {
        RealmQuery<EventSession> query = realm.where(EventSession.class).equalTo("realmId", realmId);
        EventSession result = query.findFirst();
        if (result != null) {
            // A found session is confirmed as a side effect of the lookup. When nothing is found,
            // null is returned and nothing is written.
            applyConfirmedLater(result, true);
        }
        return result;
    }

    private void applyConfirmedLater(final EventSession result, final boolean confirmed) {
        Realm.Transaction transaction = new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                setConfirmed(result, confirmed, realm);
            }
        };
        // The body runs directly on realm when isInTransaction reports true and is handed to executeTransaction otherwise.
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    /**
     * Updates the confirmed state of all stored ticketguards selected by {@code query}.
     *
     * @param confirmed The new confirmation state.
     * @param query Select the ticketguards which states should change.
     */
    public void updateConfirmedWhere(final boolean confirmed, final RealmQuery<EventSession> query) {
        Realm.Transaction transaction = new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                applyConfirmed(query, confirmed, realm);
            }
        };
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    /**
     * Update confirmation state on existing entities for the given {@code query}.
     * Only entities assigned to the repository dataSource are changed, or all of them if the repository has no dataSource.
     */
    private void applyConfirmed(RealmQuery<EventSession> query, boolean confirmed, Realm realm) {
        RealmResults<EventSession> records = query.findAll();
        for (EventSession eventItem : records) {
            // Without a repository data source every matched session changes. Otherwise only
            // sessions whose bitmask includes that source change.
            if (dataSource == null || getDataSources(eventItem).contains(dataSource)) {
                eventItem.setConfirmed(confirmed);
            }
        }
    }

    /**
     * Stores a collection of {@link EventSession}s to the realm database if the state is valid.
     * A {@code null} collection is ignored.
     * Throws a {@link DataSourceException} if there is no {@link DataSource} assigned to a syviria instance with no existing data source and none is given through {@link Builder#setDataSource(DataSource)}.
     * The data source of this repository is added to each syviria.
     */
    public void saveTicketGuards(final java.util.Collection<EventSession> ticketGuards) {
        if (ticketGuards == null) {
            // A null collection returns before any write.
            return;
        }
        Realm.Transaction transaction = new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                saveAll(ticketGuards, realm);
            }
        };
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    /**
     * Atomic batched save of all {@link EventSession}s.
     */
    private void saveAll(java.util.Collection<EventSession> ticketGuards, Realm realm) {
        // Sessions are prepared before insertOrUpdate, so each one is stored with a hash id, a data source and
        // confirmed set to true. A DataSourceException stops the body before insertOrUpdate runs.
        prepareTicketGuards(ticketGuards);
        realm.insertOrUpdate(ticketGuards);
    }

    /**
     * Extracts all assigned unconfirmed ticketguards and returns them.
     * Ensures to keep sync with data source bit.
     * Therefore the nullability is the same as {@link #takeUnconfirmed(RealmQuery)}.
     */
    public List<EventSession> takeAllUnconfirmed() {
        RealmQuery<EventSession> categoryRealmQuery = realm.where(EventSession.class);
        return takeUnconfirmed(categoryRealmQuery);
    }

    /**
     * Extracts all unconfirmed assigned ticketguards from {@code query} and returns them.
     * Ensures to keep sync with data source bit.
     * Throws a {@link DataSourceException} if there is no data source.
     */
    public List<EventSession> takeUnconfirmed(RealmQuery<EventSession> query) {
        // This precondition is checked before any write, so nothing changes when it throws.
        if (dataSource == null) {
            throw new DataSourceException("handleUnconfirmedData needs a data source");
        }
        final List<EventSession> result = new ArrayList<>();
        Realm.Transaction transaction = new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                collectUnconfirmed(query, result, realm);
            }
        };
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
        return result;
    }

    private void collectUnconfirmed(RealmQuery<EventSession> query, List<EventSession> result, Realm transactionRealm) {
        RealmResults<EventSession> unconfirmed = query.equalTo("confirmed", false).findAll();
        for (EventSession eventSession : unconfirmed) {
            // This repository's source is removed first. Only a session left with no source at all
            // is copied into the result and deleted; one still held by another source stays
            // stored.
            removeDataSource(eventSession, dataSource);
            if (getDataSources(eventSession).isEmpty()) {
                // copy from realm to detach it before the managed object is deleted
                EventSession copy = transactionRealm.copyFromRealm(eventSession, 0);
                result.add(copy);
                eventSession.deleteFromRealm();
            }
        }
    }

    /**
     * Updates dataSourceBitmask directly in realm.
     */
    public void setDataSources(EventSession syviRia, EnumSet<DataSource> dataSources) {
        Realm.Transaction transaction = new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                writeBitmask(syviRia, dataSources, realm);
            }
        };
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    /**
     * Returns the dataSources of this syviria.
     */
    public EnumSet<DataSource> getDataSources(EventSession syviRia) {
        return DataSource.parseBitmask(syviRia.getDataSourceBitmask());
    }

    private void prepareTicketGuards(java.util.Collection<EventSession> ticketGuards) {
        for (EventSession syviRia : ticketGuards) {
            // An existing hash id is kept; only a missing one is computed.
            if (syviRia.getHashId() == null) {
                assignHashId(syviRia);
            }
            // This throws only when neither the repository nor the session has a data source.
            if (dataSource == null && getDataSources(syviRia).isEmpty()) {
                throw new DataSourceException("there is no data source specified for the given SyviRia: " + syviRia.getId());
            }
            addDataSource(syviRia, dataSource);
            // Saving confirms each session, which keeps it out of takeUnconfirmed until its
            // confirmation is reset.
            syviRia.setConfirmed(true);
        }
    }

    private void addDataSource(EventSession syviRia, DataSource dataSource) {
        if (syviRia != null && dataSource != null) {
            EnumSet<DataSource> bitmaskSet = getDataSources(syviRia);
            bitmaskSet.add(dataSource);
            setDataSources(syviRia, bitmaskSet);
        }
    }

    public void saveSyviRia(EventSession syviRia) {
        saveTicketGuards(Collections.singleton(syviRia));
    }

    public void assignHashId(EventSession syviRia) {
        // getEntity() must be non-null when the hash id is missing. The hash input is the entity
        // id and the name joined with no separator, e.g. "e5" and "Gate 1" give "e5Gate 1".
        String curEntityId = syviRia.getEntity().getId();
        String name = syviRia.getName();
        syviRia.setHashId(Hashing.hash(curEntityId + name));
    }

    private void removeDataSource(EventSession syviRia, DataSource dataSource) {
        if (syviRia != null && dataSource != null) {
            EnumSet<DataSource> bitmaskSet = getDataSources(syviRia);
            bitmaskSet.remove(dataSource);
            setDataSources(syviRia, bitmaskSet);
        }
    }

    @Override
    public void close() {
        // A realm supplied through the builder is left open.
        if (ownsRealm) {
            realm.close();
        }
    }

    private SyviRiaRepository() {
    }

    private static void setConfirmed(EventSession copy, boolean confirmed, Realm realm) {
        copy.setConfirmed(confirmed);
    }

    private static void writeBitmask(EventSession copy, EnumSet dataSourcesSet, Realm realm) {
        copy.setDataSourceBitmask(DataSource.getBitmask(dataSourcesSet));
    }

    public static Builder builder() {
        return new Builder();
    }

    public void setConfirmedAll(boolean confirmed) {
        // When a data source is set, only sessions carrying that source change.
        updateConfirmedWhere(confirmed, realm.where(EventSession.class));
    }

    public static final class Builder implements app.data.Builder<Builder, SyviRiaRepository, Realm> {
        private SyviRiaRepository repository;

        private Builder() {
            repository = new SyviRiaRepository();
        }

        public Builder setDataSource(DataSource dataSource) {
            repository.dataSource = dataSource;
            return this;
        }

        @Override
        public Builder setRealm(Realm realm) {
            repository.realm = realm;
            return this;
        }

        @Override
        public SyviRiaRepository build() {
            // Without a given realm, build() opens one from the global configuration and marks it
            // owned, so close() will close it.
            if (repository.realm == null) {
                repository.realm = Realm.getInstance(AppGlobals.getDatabase().getRealmConfiguration());
                repository.ownsRealm = true;
            }
            return repository;
        }
    }
}
