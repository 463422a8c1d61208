/*
 * Manages Edition records in a main Realm and PersistedSession records in a second cache Realm,
 * keeping for each Edition a set of DataSource values stored as a bitmask. Each public write wraps
 * a private helper in a Realm.Transaction. If the realm is already in a transaction, the helper
 * runs directly; otherwise it runs through executeTransaction, so these calls can nest inside a
 * caller's transaction. The configured DataSource decides which source is added or removed and
 * which records setEnabledForQuery touches. Instances come only from Builder, which opens any
 * realm not supplied and records which realms the manager owns.
 */
package app.edition;

import app.data.DataSource;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedList;
import java.util.List;

import app.data.ArticleStore;
import app.data.ConfigurableBuilder;
import app.data.EntityLookup;

import app.content.ContentType;
import app.storage.PersistedSession;
import de.elmenex.messeapp.core.AppGlobals;
import errors.DataSourceException;

/**
 * A realm-based manager for edition settings.
 */
public final class EditionManager implements ArticleStore, EntityLookup<Edition, PersistedSession> {

    /**
     * Main realm for Edition queries and writes; ownsRealm is true only when build() opened it,
     * and close() uses that flag.
     */
    private Realm realm;
    private boolean ownsRealm;
    /**
     * Realm for PersistedSession rows, set through setAsyncRealm; ownsCacheRealm follows the same
     * ownership rule as ownsRealm.
     */
    private Realm cacheRealm;
    private boolean ownsCacheRealm;
    /**
     * May stay null: takeUnconfirmed then throws, and attachToEdition accepts null only for
     * records that already carry a source.
     */
    private DataSource edition;

    /**
     * Reads the stored set, adds the source and writes it back through saveEditions, which joins
     * any open transaction. A null argument is a no-op, and adding a source already present leaves
     * the set unchanged.
     */
    private void addEdition(final Edition record,
                                   final DataSource edition) {
        if (record == null || edition == null) return;
        EnumSet<DataSource> editions = getEditions(record);
        editions.add(edition);
        saveEditions(record, editions);
    }

    /**
     * With no edition configured, e(enabled) is called on every matched record; otherwise only on
     * records whose source set contains that edition.
     */
    private void setEnabledForEdition(RealmQuery<Edition> query, boolean enabled, Realm realm) {
        RealmResults<Edition> records = query.findAll();
        for (Edition r : records) {
            DataSource edition = this.edition;
            if (edition == null || getEditions(r).contains(edition)) {
                r.e(enabled);
            }
        }
    }

    /**
     * Throws on the first record with neither a configured edition nor a stored source, and
     * records earlier in the loop have already been changed by then. When edition is null,
     * addEdition does nothing.
     */
    private void attachToEdition(Collection<Edition> records) {
        for (Edition r : records) {
            if (edition == null && getEditions(r).isEmpty()) {
                throw new DataSourceException("there is no data source specified for the given " +
                        "DataSource: " + r.getId());
            }
            addEdition(r, edition);
            r.e(true);
        }
    }

    private void removeEdition(final Edition record,
                                      final DataSource edition) {
        if (record == null || edition == null) return;
        EnumSet<DataSource> editions = getEditions(record);
        editions.remove(edition);
        saveEditions(record, editions);
    }

    private void enableRecord(final Edition record,
                                     final boolean enabled) {
        Realm.Transaction action = transactionRealm -> setRecordEnabled(record, enabled, transactionRealm);
        if (realm.isInTransaction()) action.execute(realm);
        else realm.executeTransaction(action);
    }

    /**
     * Removes the configured source from each unconfirmed record. A record left with no sources is
     * copied out unmanaged at depth 0, then deleted, so result holds only deleted records.
     * Example: {A,B} minus A leaves {B}, so the record stays; {A} minus A is empty, so it is
     * copied and deleted.
     */
    private void collectUnconfirmed(RealmQuery<Edition> query, List<Edition> result, Realm realm) {
        RealmResults<Edition> records = query.equalTo("confirmed", Boolean.FALSE).findAll();
        for (Edition r : records) {
            removeEdition(r, edition);
            EnumSet<DataSource> sources = getEditions(r);
            if (sources.isEmpty()) {
                // The entry for result is built from r before r is deleted, because the deleted
                // record would be passed to copyFromRealm if the order were reversed.
                result.add(realm.copyFromRealm(r, 0));
                r.deleteFromRealm();
            }
        }
    }

    /**
     * Managed inputs are used as they are; unmanaged ones are looked up by getId. Records not
     * found are attached and inserted in one batch after the loop, so an exception from
     * attachToEdition stops the insert.
     */
    private void enableExisting(Collection<Edition> records, Realm realm) {
        List<Edition> unknown = new LinkedList<>();
        for (Edition v  : records) {
            Edition r;
            if (v.isManaged()) r = v;
            else r = findRecordByRealmId(v.getId());

            if (r == null) {
                // collect records that need to be added
                unknown.add(v);
            } else r.e(true);
        }

        if (!unknown.isEmpty()) {
            attachToEdition(unknown);
            realm.insert(unknown);
        }
    }

    /**
     * Returns the first match, and on a hit also calls e(true), so even a lookup writes through a
     * transaction.
     */
    public Edition findRecordByRealmId(final String realmId) {
        Edition record = realm.where(Edition.class)
                .equalTo("realmId", realmId).findFirst();
        if (record != null) {
            enableRecord(record, true);
        }
        return record;
    }

    public void setEnabledForQuery(boolean enabled, RealmQuery<Edition> query) {
        Realm.Transaction action = transactionRealm -> setEnabledForEdition(query, enabled, transactionRealm);
        if (realm.isInTransaction()) action.execute(realm);
        else realm.executeTransaction(action);
    }

    private EditionManager() {}

    private static void setRecordEnabled(Edition record, boolean enabled, Realm realm) {
        record.e(enabled);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Writes the set as a bitmask through d; getEditions parses it back from c.
     */
    private static void applyEditionBitmask(Edition record, EnumSet<DataSource> editions,
                                              Realm realm) {
        record.d(DataSource.getBitmask(editions));
    }

    public EnumSet<DataSource> getEditions(final Edition record) {
        return DataSource.parseBitmask(record.c());
    }

    public void saveEditions(final Edition record,
                                    final EnumSet<DataSource> editions) {
        Realm.Transaction action = transactionRealm -> applyEditionBitmask(record, editions, transactionRealm);
        if (realm.isInTransaction()) action.execute(realm);
        else realm.executeTransaction(action);
    }

    public void setAllEnabled(boolean enabled) {
        setEnabledForQuery(enabled, realm.where(Edition.class));
    }

    /**
     * Resolves the session from the article's id alone.
     */
    @Override
    public PersistedSession lookup(Edition article) {
        return findById(article.getId());
    }

    /** The name the edition detail page calls for {@link #lookup}. */
    public PersistedSession findSessionForEdition(Edition edition) {
        return lookup(edition);
    }

    /**
     * The key is the content type name, a slash and the id: id "42" gives "EDITION/42". A missing
     * row is created. A transaction is begun only if none is open, committed on success and
     * cancelled on any throwable; a caller's transaction is left to the caller.
     */
    @Override
    public PersistedSession findById(String id) {
        boolean inTransaction = cacheRealm.isInTransaction();
        if (!inTransaction) cacheRealm.beginTransaction();
        try {
            ContentType t = ContentType.EDITION;
            String realmId = t.name() + "/" + id;
            PersistedSession session = cacheRealm
                    .where(PersistedSession.class)
                    .equalTo("realmId", realmId)
                    .findFirst();
            if (session == null) {
                PersistedSession created = new PersistedSession();
                created.setRealmId(realmId);
                created.setContentType(t);
                created.setServerEntityId(id);
                session = cacheRealm.copyToRealm(created);
            }

            if (!inTransaction) cacheRealm.commitTransaction();
            return session;
        } catch (Throwable e) {
            if (!inTransaction && cacheRealm.isInTransaction()) cacheRealm.cancelTransaction();
            throw e;
        }
    }

    /**
     * Realms passed in through the Builder stay open for their owner.
     */
    @Override
    public void close() {
        if (ownsRealm) realm.close();
        if (ownsCacheRealm) cacheRealm.close();
    }

    public List<Edition> getUnconfirmedData() {
        return takeUnconfirmed(realm
                .where(Edition.class));
    }

    /**
     * Returns detached copies of the deleted records, usable after the transaction ends.
     */
    public List<Edition> takeUnconfirmed(RealmQuery<Edition> query) {
        if (edition == null) {
            throw new DataSourceException("handleUnconfirmedData needs a data source");
        }

        List<Edition> listResult = new ArrayList<>();
        Realm.Transaction action = transactionRealm -> collectUnconfirmed(query, listResult, transactionRealm);
        if (realm.isInTransaction()) action.execute(realm);
        else realm.executeTransaction(action);

        return listResult;
    }

    public void enableRecords(final Collection<Edition> records) {
        // A null collection does nothing and opens no transaction.
        if (records == null) return;
        Realm.Transaction action = transactionRealm -> enableExisting(records, transactionRealm);
        if (realm.isInTransaction()) action.execute(realm);
        else realm.executeTransaction(action);
    }

    public void enableOne(Edition record) {
        enableRecords(Collections.singleton(record));
    }

    /**
     * Every builder wraps one instance, and build returns that same instance, so setters called
     * after build change the manager already returned.
     */
    public static final class Builder implements ConfigurableBuilder<Builder,
            EditionManager, Realm> {

        private EditionManager m = new EditionManager();

        @Override
        public EditionManager build() {
            // Only a realm the builder opens itself is marked as owned.
            if (m.realm == null) {
                m.realm = Realm.getInstance(AppGlobals.getDatabase().getRealmConfiguration());
                m.ownsRealm = true;
            }

            if (m.cacheRealm == null) {
                m.cacheRealm = Realm.getInstance(AppGlobals.getDatabase().getCacheRealmConfiguration());
                m.ownsCacheRealm = true;
            }

            return m;
        }

        private Builder() {}

        public Builder setEdition(DataSource edition) {
            m.edition = edition; return this;
        }

        @Override
        public Builder setRealm(Realm realm) {
            m.realm = realm; return this;
        }

        @Override
        public Builder setAsyncRealm(Realm realm) {
            m.cacheRealm = realm; return this;
        }
    }
}
