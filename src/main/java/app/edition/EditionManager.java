package app.edition;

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
import data.Edition;
import app.data.EntityLookup;

import app.content.ContentType;
import app.storage.PersistedSession;
import de.elmenex.messeapp.core.AppGlobals;
import errors.DataSourceException;

/**
 * A realm-based manager for edition settings.
 */
public final class EditionManager implements ArticleStore, EntityLookup<DataSource, PersistedSession> {

    private Realm realm;
    private boolean ownsRealm;
    private Realm cacheRealm;
    private boolean ownsCacheRealm;
    private Edition edition;

    private void addEdition(final DataSource dataSource,
                                   final Edition edition) {
        // Null input is ignored; otherwise the stored set is read, changed and saved back whole.
        if (dataSource == null || edition == null) return;
        EnumSet<Edition> editions = getEditions(dataSource);
        editions.add(edition);
        saveEditions(dataSource, editions);
    }

    private void setEnabledForEdition(RealmQuery<DataSource> query, boolean enabled, Realm realm) {
        RealmResults<DataSource> records = query.findAll();
        for (DataSource r : records) {
            Edition edition = this.edition;
            // A null edition matches every record, so the flag is set on the whole query.
            if (edition == null || getEditions(r).contains(edition)) {
                r.setVerified(enabled);
            }
        }
    }

    private void attachToEdition(Collection<DataSource> records) {
        for (DataSource r : records) {
            // A record with no editions can be attached only when an edition is set; with a null
            // edition the addEdition call below does nothing.
            if (edition == null && getEditions(r).isEmpty()) {
                throw new DataSourceException("there is no data source specified for the given " +
                        "Edition: " + r.getId());
            }
            addEdition(r, edition);
            r.setVerified(true);
        }
    }

    private void removeEdition(final DataSource dataSource,
                                      final Edition edition) {
        if (dataSource == null || edition == null) return;
        EnumSet<Edition> editions = getEditions(dataSource);
        editions.remove(edition);
        saveEditions(dataSource, editions);
    }

    private void enableRecord(final DataSource dataSource,
                                     final boolean enabled) {
        Realm.Transaction action = realm1 -> setRecordEnabled(dataSource, enabled, realm1);
        if (realm.isInTransaction()) action.execute(realm);
        else realm.executeTransaction(action);
    }

    private void collectUnconfirmed(RealmQuery<DataSource> query, List<DataSource> result, Realm realm) {
        RealmResults<DataSource> records = query.equalTo("confirmed", Boolean.FALSE).findAll();
        for (DataSource r : records) {
            // This edition is taken off every unconfirmed record, but a record is deleted only
            // when no edition remains in its bitmask.
            removeEdition(r, edition);
            EnumSet<Edition> sources = getEditions(r);
            if (sources.isEmpty()) {
                // The entry for result is built from r before r is deleted, because the deleted
                // record would be passed to copyFromRealm if the order were reversed.
                result.add(realm.copyFromRealm(r, 0));
                r.deleteFromRealm();
            }
        }
    }

    private void enableExisting(Collection<DataSource> records, Realm realm) {
        List<DataSource> unknown = new LinkedList<>();
        for (DataSource v  : records) {
            DataSource r;
            // An unmanaged record is matched by realmId, and a match is also enabled inside
            // findRecordByRealmId.
            if (v.isManaged()) r = v;
            else r = findRecordByRealmId(v.getRealmId());

            if (r == null) {
                // collect records that need to be added
                unknown.add(v);
            } else r.setVerified(true);
        }

        if (!unknown.isEmpty()) {
            attachToEdition(unknown);
            // Only records with no stored match reach this point; they get the current edition
            // first, so they are stored with a non-empty bitmask.
            realm.insert(unknown);
        }
    }

    public DataSource findRecordByRealmId(final String realmId) {
        DataSource record = realm.where(DataSource.class)
                .equalTo("realmId", realmId).findFirst();
        if (record != null) {
            enableRecord(record, true);
        }
        return record;
    }

    public void setEnabledForQuery(boolean enabled, RealmQuery<DataSource> query) {
        Realm.Transaction action = realm1 -> setEnabledForEdition(query, enabled, realm1);
        if (realm.isInTransaction()) action.execute(realm);
        else realm.executeTransaction(action);
    }

    private EditionManager() {}

    private static void setRecordEnabled(DataSource record, boolean enabled, Realm realm) {
        record.setVerified(enabled);
    }

    public static Builder builder() {
        return new Builder();
    }

    private static void applyEditionBitmask(DataSource record, EnumSet<Edition> editions,
                                              Realm realm) {
        record.setRank(Edition.getBitmask(editions));
    }

    public EnumSet<Edition> getEditions(final DataSource dataSource) {
        // Editions are stored as a bitmask in the rank field, and applyEditionBitmask writes them
        // back there.
        return Edition.parseBitmask(dataSource.getRank());
    }

    public void saveEditions(final DataSource dataSource,
                                    final EnumSet<Edition> editions) {
        Realm.Transaction action = realm1 -> applyEditionBitmask(dataSource, editions, realm1);
        if (realm.isInTransaction()) action.execute(realm);
        else realm.executeTransaction(action);
    }

    public void setAllEnabled(boolean enabled) {
        setEnabledForQuery(enabled, realm.where(DataSource.class));
    }

    @Override
    public PersistedSession lookup(DataSource article) {
        return lookupById(article.getRealmId());
    }

    @Override
    public PersistedSession lookupById(String id) {
        // Only a transaction begun here is committed or rolled back here, so a caller's open
        // transaction on cacheRealm is left for that caller to finish.
        boolean inTransaction = cacheRealm.isInTransaction();
        if (!inTransaction) cacheRealm.beginTransaction();
        try {
            ContentType t = ContentType.EDITION;
            // The key is the content type name, a slash and the id; for example, id "42" becomes
            // "EDITION/42".
            String realmId = t.name() + "/" + id;
            PersistedSession art = cacheRealm
                    .where(PersistedSession.class)
                    .equalTo("key", realmId)
                    .findFirst();
            if (art == null) {
                PersistedSession created = new PersistedSession();
                created.setRealmId(realmId);
                created.setContentType(t);
                created.setContentId(id);
                art = cacheRealm.copyToRealm(created);
            }

            if (!inTransaction) cacheRealm.commitTransaction();
            return art;
        } catch (Throwable e) {
            // The rollback is guarded by both flags, so a transaction begun by the caller is never
            // rolled back here; the error is rethrown either way.
            if (!inTransaction && cacheRealm.isInTransaction()) cacheRealm.cancelTransaction();
            throw e;
        }
    }

    @Override
    public void close() {
        // Only realms that build() opened are closed; a realm passed to the builder stays open for
        // its owner.
        if (ownsRealm) realm.close();
        if (ownsCacheRealm) cacheRealm.close();
    }

    public List<DataSource> getUnconfirmedData() {
        return takeUnconfirmed(realm
                .where(DataSource.class));
    }

    public List<DataSource> takeUnconfirmed(RealmQuery<DataSource> query) {
        // Without an edition there is nothing to remove, so every unconfirmed record would be
        // kept.
        if (edition == null) {
            throw new DataSourceException("handleUnconfirmedData needs a data source");
        }

        List<DataSource> listResult = new ArrayList<>();
        Realm.Transaction action = realm1 -> collectUnconfirmed(query, listResult, realm1);
        if (realm.isInTransaction()) action.execute(realm);
        else realm.executeTransaction(action);

        return listResult;
    }

    public void enableRecords(final Collection<DataSource> records) {
        if (records == null) return;
        Realm.Transaction action = realm1 -> enableExisting(records, realm1);
        if (realm.isInTransaction()) action.execute(realm);
        else realm.executeTransaction(action);
    }

    public void enableOne(DataSource record) {
        enableRecords(Collections.singleton(record));
    }

    public static final class Builder implements ConfigurableBuilder<Builder,
            EditionManager, Realm> {

        /**
         * Every build() call returns this same instance, so settings changed after building also
         * affect managers already returned.
         */
        private EditionManager m = new EditionManager();

        @Override
        public EditionManager build() {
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

        public Builder setEdition(Edition edition) {
            m.edition = edition; return this;
        }

        @Override
        public Builder setRealm(Realm realm) {
            m.realm = realm; return this;
        }

        @Override
        public Builder setCacheRealm(Realm realm) {
            m.cacheRealm = realm; return this;
        }
    }
}
