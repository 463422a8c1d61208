/*
 * Manages two Realm stores: one holding series-of-topics users and one holding per-user persisted
 * sessions. Callers get an instance from the builder, which opens any Realm not supplied, and must
 * call close when done. The update methods add the default data source to each user's source
 * bitmask, mark users confirmed, and insert or upsert them. The lookup methods find a user's
 * persisted session record, creating it on first access. Each write joins a transaction that is
 * already open on its Realm, or else runs in its own.
 */
package app.persons;

import io.realm.Realm;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedList;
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

public final class SeriesRepository
        implements ArticleStore, EntityLookup<SeriesOfTopicsUser, PersistedSession> {

    public static final class Builder implements ConfigurableBuilder<Builder, SeriesRepository, Realm> {

        /**
         * Each builder fills a single repository instance, so calling build twice returns the same
         * object.
         */
        private SeriesRepository repository = new SeriesRepository();

        private Builder() {
        }

        public Builder withSourceType(final DataSource sourceType) {
            repository.sourceType = sourceType;
            return this;
        }

        /**
         * Set a {@link Realm} that the {@link SeriesRepository} uses to perform CRUD operations on series of topics users.
         * @param storage a global {@link Realm}.
         */
        @Override
        public Builder setRealm(final Realm storage) {
            repository.realm = storage;
            return this;
        }

        /**
         * Set a {@link Realm} that the {@link SeriesRepository} uses to perform CRUD operations on persisted sessions.
         * @param userStorage a user-specific {@link Realm}.
         */
        @Override
        public Builder setAsyncRealm(final Realm userStorage) {
            repository.userRealm = userStorage;
            return this;
        }

        @Override
        public SeriesRepository build() {
            // A Realm opened here is owned by the repository and is closed by close; a Realm
            // passed in through the setters is left open for its caller.
            if (repository.realm == null) {
                repository.realm = Realm.getInstance(AppGlobals.getDatabase().getMainConfiguration());
                repository.ownsRealm = true;
            }
            if (repository.userRealm == null) {
                repository.userRealm =
                        Realm.getInstance(AppGlobals.getDatabase().getUserConfiguration());
                repository.ownsUserRealm = true;
            }
            return repository;
        }
    }

    /**
     * Store for SeriesOfTopicsUser objects, used by the user, source-type and confirmation
     * methods.
     */
    private Realm realm;
    private boolean ownsRealm;
    /**
     * Store for PersistedSession records, used only by getOrCreateSeries.
     */
    private Realm userRealm;
    private boolean ownsUserRealm;

    /**
     * Default source added to every user that updateUsers or updateUsersAndReturn initializes;
     * when it is null, each user must already carry at least one source.
     */
    private DataSource sourceType;

    private void applyEnabled(SeriesOfTopicsUser user, boolean enabled) {
        Realm.Transaction trans = r -> setEnabled(user, enabled, r);
        // Running the transaction body directly when a transaction is already open avoids starting
        // a nested transaction, which Realm does not allow.
        if (realm.isInTransaction()) {
            trans.execute(realm);
        } else {
            realm.executeTransaction(trans);
        }
    }

    private static void setEnabled(SeriesOfTopicsUser user, boolean enabled, Realm realm) {
        user.setConfirmed(enabled);
    }

    private void processUsers(Collection<SeriesOfTopicsUser> users, Realm realm) {
        // enable users that are already stored, collect the others for insertion
        List<SeriesOfTopicsUser> unmanaged = new LinkedList<>();
        for (SeriesOfTopicsUser user : users) {
            SeriesOfTopicsUser managed;
            // For an unmanaged user, findUser looks up the stored copy by realmId and, as a side
            // effect, marks it confirmed.
            if (user.isManaged()) {
                managed = user;
            } else managed = findUser(user.getRealmId());
            if (managed == null) {
                unmanaged.add(user);
            } else managed.setConfirmed(true);
        }
        // Only users with no stored copy are initialized and inserted; users already stored keep
        // their current source bitmask and only have their confirmation set.
        if (!unmanaged.isEmpty()) {
            initializeUsers(unmanaged);
            realm.insert(unmanaged);
        }
    }

    private void addSourceType(SeriesOfTopicsUser user, DataSource sourceType) {
        // A null user or null default source leaves the bitmask unchanged.
        if (user != null && sourceType != null) {
            EnumSet<DataSource> set = getSourceTypes(user);
            set.add(sourceType);
            setSourceTypes(user, set);
        }
    }

    private void initializeUsers(Collection<SeriesOfTopicsUser> users) {
        for (SeriesOfTopicsUser user : users) {
            // we refuse to process data without a source if there is no default source set
            if (sourceType == null && getSourceTypes(user).isEmpty()) {
                throw new DataSourceException(
                        "there is no data source specified for the given SeriesOfTopicsUser: "
                                + user.getId());
            }
            addSourceType(user, sourceType);
            // by default, set every given series enabled
            user.setConfirmed(true);
        }
    }

    /**
     * Returns the first user whose realmId matches, or null; a match is also written as confirmed,
     * so this lookup is a write operation.
     */
    public SeriesOfTopicsUser findUser(final String remoteId) {
        SeriesOfTopicsUser user = realm.where(SeriesOfTopicsUser.class)
                .equalTo("realmId", remoteId).findFirst();
        if (user != null) {
            // set user to be enabled
            applyEnabled(user, true);
        }
        return user;
    }

    /**
     * Stores the set as a single bitmask through DataSource.getBitmask, replacing the previous
     * value.
     */
    public void setSourceTypes(SeriesOfTopicsUser user, EnumSet<DataSource> sources) {
        Realm.Transaction trans = r -> setSourceBitmask(user, sources, r);
        if (realm.isInTransaction()) {
            trans.execute(realm);
        } else {
            realm.executeTransaction(trans);
        }
    }

    private static void setSourceBitmask(SeriesOfTopicsUser user, EnumSet sources, Realm realm) {
        user.setDataSources(DataSource.getBitmask(sources));
    }

    @Override
    public PersistedSession findById(final String userId) {
        return getOrCreateSeries(userId);
    }

    /**
     * Returns the session for a user, creating it if absent, so even read-style callers such as
     * findById and lookup may write to userRealm.
     */
    public PersistedSession getOrCreateSeries(final String userId) {
        // A transaction is started and committed here only when none is open; otherwise the
        // caller's transaction is reused and left for the caller to commit.
        boolean trans = !userRealm.isInTransaction();
        if (trans) userRealm.beginTransaction();
        try {
            final ContentType contentType = ContentType.SERIES_OF_TOPICS_USER;
            // concatenate a given id with the corresponding content kind to form a realm key
            final String key = contentType.name() + "/" + userId;
            PersistedSession persisted = userRealm.where(PersistedSession.class)
                    .equalTo("realmId", key).findFirst();
            if (persisted == null) {
                persisted = new PersistedSession();
                // assign corresponding fields
                persisted.setKey(key);
                persisted.setKind(contentType);
                persisted.setRemoteId(userId);
                // persist a record in the storage
                persisted = userRealm.copyToRealm(persisted);
            }
            if (trans) userRealm.commitTransaction();
            // finally, return a persisted record
            return persisted;
        } finally {
            // Reached with the transaction still open only if an exception was thrown before the
            // commit; this rolls back the transaction opened here.
            if (trans && userRealm.isInTransaction()) userRealm.cancelTransaction();
        }
    }

    /**
     * A null collection does nothing; otherwise processUsers runs inside a transaction on realm.
     */
    public void updateUsers(Collection<SeriesOfTopicsUser> users) {
        if (users == null) {
            return;
        }
        Realm.Transaction trans = r -> processUsers(users, r);
        if (realm.isInTransaction()) {
            trans.execute(realm);
        } else {
            realm.executeTransaction(trans);
        }
    }

    @Override
    public void close() {
        if (ownsRealm) {
            realm.close();
        }
        if (ownsUserRealm) {
            userRealm.close();
        }
    }

    @Contract("null -> null")
    public SeriesOfTopicsUser updateUser(SeriesOfTopicsUser user) {
        if (user == null) {
            return null;
        }
        // Returns the managed copy of the user, or null when no copy is returned.
        List<SeriesOfTopicsUser> persisted = updateUsersAndReturn(Collections.singleton(user));
        if (persisted == null || persisted.isEmpty()) {
            return null;
        }
        return persisted.get(0);
    }

    @Contract("null -> null")
    public List<SeriesOfTopicsUser> updateUsersAndReturn(Collection<SeriesOfTopicsUser> users) {
        if (users == null) {
            return null;
        }
        boolean trans = !realm.isInTransaction();
        if (trans) realm.beginTransaction();
        try {
            // Unlike updateUsers, every user is initialized here, including users already stored,
            // and then upserted with copyToRealmOrUpdate. The returned list holds managed copies
            // in input order.
            initializeUsers(users);
            final List<SeriesOfTopicsUser> persisted = realm.copyToRealmOrUpdate(users);
            if (trans) realm.commitTransaction();
            return persisted;
        } finally {
            if (trans && realm.isInTransaction()) realm.cancelTransaction();
        }
    }

    private SeriesRepository() {
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Decodes the user's stored bitmask into a set of DataSource values.
     */
    public EnumSet<DataSource> getSourceTypes(SeriesOfTopicsUser user) {
        return DataSource.parseBitmask(user.getDataSources());
    }

    public Realm getRealm() {
        return realm;
    }

    @Override
    public PersistedSession lookup(SeriesOfTopicsUser user) {
        return getSeriesOf(user);
    }

    public PersistedSession getSeriesOf(SeriesOfTopicsUser user) {
        return getOrCreateSeries(user.getRealmId());
    }
}
