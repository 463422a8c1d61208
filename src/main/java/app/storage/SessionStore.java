/*
 * A Realm-backed store for PersistedSession records. saveAll matches each incoming session to a
 * stored one by its key and marks matches confirmed. It copies the rest into the realm after
 * tagging them with the store's filter source; save wraps saveAll for one session. findByRemoteId
 * and findUnique look sessions up and, as a side effect, set the found session's confirmed flag
 * through setFavoriteInRealm, opening a write transaction when none is running. Writes reuse a
 * caller's transaction, and close() closes the realm only when build() opened it.
 */
package app.storage;

import app.data.ArticleStore;
import app.data.Builder;
import app.data.DataSource;

import errors.AmbiguousResultException;

import de.elmenex.messeapp.core.AppGlobals;

import io.reactivex.Observable;

import io.realm.Realm;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedList;
import java.util.List;

import io.reactivex.functions.Predicate;

import org.jetbrains.annotations.Contract;

public final class SessionStore implements ArticleStore {

    private SessionStore() {}

    private Realm realm;

    /**
     * Read by markUnconfirmed; a null value makes addFilter do nothing, leaving new sessions'
     * bitmasks as they arrive.
     */
    private DataSource filter;

    private boolean closeRealm;

    /**
     * Reads the current sources, adds this one and writes the bitmask back through saveFilters.
     */
    private void addFilter(final PersistedSession session, final DataSource filter) {
        if (session == null || filter == null) return;
        final EnumSet<DataSource> filters = getFilters(session);
        filters.add(filter);
        saveFilters(session, filters);
    }

    public void saveFilters(final PersistedSession session, final EnumSet<DataSource> filters) {
        final Realm.Transaction transaction = transactionRealm -> writeBitmask(session, filters, transactionRealm);
        // reuse a running transaction instead of opening a nested one
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    @Override
    public void close() {
        if (closeRealm) {
            realm.close();
        }
    }

    @Contract("null -> null")
    public List<PersistedSession> saveAll(final Collection<PersistedSession> sessions) {
        // A null collection returns null before any transaction starts.
        if (sessions == null) return null;
        // only the call that opened the transaction commits or cancels it
        boolean needsCommit = false;
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
            needsCommit = true;
        }
        try {
            final List<PersistedSession> newSessions = new LinkedList<>();
            final List<PersistedSession> allSessions = new LinkedList<>();
            for (final PersistedSession session : sessions) {
                // Sessions for which isManaged() is true are used as they are; others are looked up by
                // their key a() through findByRemoteId.
                final PersistedSession existing       = session.isManaged() ? session : findByRemoteId(session.a());
                // Found sessions are set active and kept. Unmatched ones are collected so they can
                // be written together in a single copyToRealm call.
                if (existing == null) newSessions.add(session); else {
                    // findByRemoteId has already set confirmed on a stored match; this line also
                    // sets it for sessions that arrived managed.
                    existing.e(true);
                    allSessions.add(existing);
                }
            }

            if (!newSessions.isEmpty()) {
                // The filter source and confirmed flag are set on the unmanaged sessions before
                // copyToRealm, so the managed copies carry them.
                markUnconfirmed(newSessions);
                // Managed copies are appended after the matched sessions: input [stored X, new Y,
                // stored Z] returns [X, Z, copy of Y].
                allSessions.addAll(realm.copyToRealm(newSessions));
            }
            if (needsCommit) {
                realm.commitTransaction();
            }
            return allSessions;
        } catch (Throwable e) {
            // Cancels only a transaction that this call began; a caller's transaction is left for
            // the caller to cancel, and the error is rethrown either way.
            if (needsCommit && realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            throw e;
        }
    }



    @Contract("null -> null")
    public PersistedSession save(final PersistedSession session) {
        if (session == null) return null;
        final List<PersistedSession> persisted = saveAll(Collections.singleton(session));
        // Null for a null session or when saveAll returns null or an empty list; otherwise the first
        // saved session.
        return persisted != null && !persisted.isEmpty() ? persisted.get(0) : null;
    }

    /**
     * Adds the filter source to each session and sets its confirmed flag to true.
     */
    private void markUnconfirmed(final Collection<PersistedSession> unknown) {
        for (final PersistedSession session : unknown) {
            addFilter(session, filter);
            session.e(true);
        }
    }

    /**
     * Looks the session up by its realmId key and returns null when it is absent. When found, its
     * confirmed flag is set to true, in a new write transaction if none is running.
     */
    public PersistedSession findByRemoteId(final String remoteId) {
        final PersistedSession session = realm.where(PersistedSession.class).equalTo("realmId", remoteId).findFirst();
        if (session != null) setFavoriteInRealm(session, true);
        return session;
    }

    /**
     * Matches relatedEntityRealmId against the given id, then narrows the results with the
     * predicate; blockingGet collects them synchronously.
     */
    public PersistedSession findUnique(final String xingEventId, final Predicate<PersistedSession> filter) {
        final List<PersistedSession> results = Observable.fromIterable(realm.where(PersistedSession.class).equalTo("relatedEntityRealmId", xingEventId).findAll()).filter(filter).toList().blockingGet();
        // No match gives null, and two or more matches throw AmbiguousResultException with the
        // count. Exactly one match is marked confirmed and returned.
        if (results.isEmpty()) {
            return null;
        } else if (results.size() > 1) {
            throw new AmbiguousResultException("the provided filter was too unspecific, " + results.size() + " results found in realm");
        }
        final PersistedSession session = results.get(0);
        setFavoriteInRealm(session, true);
        return session;
    }

    /**
     * Writes through writeFavorite, which sets the confirmed field via e().
     */
    private void setFavoriteInRealm(final PersistedSession session, final boolean favorite) {
        final Realm.Transaction transaction = transactionRealm -> writeFavorite(session, favorite, transactionRealm);
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    public EnumSet<DataSource> getFilters(final PersistedSession session) {
        return DataSource.parseBitmask(session.c());
    }

    private static void writeFavorite(final PersistedSession session, final boolean favorite, final Realm transactionRealm) {
        session.e(favorite);
    }

    /**
     * The transaction realm is not used; the bitmask is written straight onto the session object.
     */
    private static void writeBitmask(final PersistedSession session, final EnumSet filters, final Realm transactionRealm) {
        session.d(DataSource.getBitmask(filters));
    }

    public final static class SessionStoreBuilder implements Builder<SessionStore.SessionStoreBuilder, SessionStore, Realm> {
        private SessionStore store = new SessionStore();

        private SessionStoreBuilder() {}

        @Override
        public SessionStore.SessionStoreBuilder setRealm(final Realm input) {
            // A realm supplied here is not closed by close(), because closeRealm stays false.
            store.realm = input;
            return this;
        }

        @Override
        public SessionStore build() {
            if (store.realm == null) {
                // Without setRealm(), the store opens its own realm and becomes responsible for
                // closing it.
                store.realm = Realm.getInstance(AppGlobals.getDatabase().getRealmConfiguration());
                store.closeRealm = true;
            }
            return store;
        }
    }

    /**
     * Each call creates a new builder holding a new store.
     */
    public static SessionStore.SessionStoreBuilder builder() {
        return new SessionStore.SessionStoreBuilder();
    }
}
