/*
 * Keeps Detail entries in one Realm together with a bitmask of the DataSource values that supplied
 * each entry and a confirmed flag. The builder creates the single repository instance, takes an
 * optional Realm and source, and in build() opens an owned Realm when none was set, which close()
 * then closes. Saving marks entries confirmed and adds the repository's source; updateConfirmed or
 * updateAllConfirmed change the flag on entries carrying that source; getUnconfirmed strips the
 * source from entries still unconfirmed and deletes and returns those with no source left. All
 * writes join a transaction already open on the Realm or start their own.
 */
package app.data;

import android.util.Log;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import de.elmenex.messeapp.core.AppGlobals;
import errors.DataSourceException;
import app.data.ArticleStore;
import app.data.Builder;
import app.data.DataSource;

public final class RoutingInfoRepository implements ArticleStore {

    private void removeDataSource(Detail detail, DataSource dataSource) {
        // Null arguments make this a no-op; otherwise the set is read from the bitmask, changed
        // and written back through updateDataSources.
        if (detail != null && dataSource != null) {
            EnumSet<DataSource> sources = getDataSources(detail);
            sources.remove(dataSource);
            updateDataSources(detail, sources);
        }
    }

    private static void deleteInvalidEntries(Realm realm) {
        RealmQuery<Detail> query = realm.where(Detail.class);

        // The conditions are joined with or(), so an entry missing any one of these seven fields
        // counts as invalid.
        query.isNull("name");
        query.or().isNull("street");
        query.or().isNull("zip");
        query.or().isNull("city");
        query.or().isNull("country");
        query.or().isNull("exitNavigationId");
        query.or().isNull("entryNavigationId");

        RealmResults<Detail> invalid = query.findAll();

        for (Detail detail : invalid) {
            // Each entry is logged by its realm id before the whole result set is deleted.
            Log.w("RoutingInfo", "deleting invalid entry: " + detail.getRealmId());
        }

        invalid.deleteAllFromRealm();
    }

    private void collectUnconfirmed(RealmQuery<Detail> query, List<Detail> target, Realm realm) {
        RealmResults<Detail> unconfirmed = query.equalTo("confirmed", false)
            .findAll();

        for (Detail detail : unconfirmed) {
            // For an entry supplied by two sources, only this repository's source is removed and
            // the entry survives with the other.
            removeDataSource(detail, dataSource);

            if (getDataSources(detail).isEmpty()) {
                // The copy is taken before deleteFromRealm() is called on the managed object, so the result
                // stays readable; depth 0 copies the entry without its linked objects.
                target.add(realm.copyFromRealm(detail, 0));

                detail.deleteFromRealm();
            }
        }
    }

    private void persistAll(Collection<Detail> entries, Realm realm) {
        // Runs before insertOrUpdate so the stored rows carry the updated bitmask and confirmed
        // flag.
        assignDataSource(entries);
        realm.insertOrUpdate(entries);
    }

    private void applyConfirmed(RealmQuery<Detail> all, boolean value, Realm realm) {
        for (Detail entry : all.findAll()) {
            // A repository without a source changes every matched entry.
            if (dataSource == null || getDataSources(entry).contains(dataSource)) {
                entry.setConfirmed(value);
            }
        }
    }

    private void addDataSource(Detail detail, DataSource dataSource) {
        if (detail != null && dataSource != null) {
            EnumSet<DataSource> sources = getDataSources(detail);
            sources.add(dataSource);
            updateDataSources(detail, sources);
        }
    }

    private void assignDataSource(Collection<Detail> updates) {
        for (Detail detail : updates) {
            // An entry already carrying a source passes even without a repository source, and is
            // confirmed without its bitmask changing.
            if (dataSource != null || !getDataSources(detail).isEmpty()) {
                addDataSource(detail, dataSource);
                detail.setConfirmed(true);
            } else {
                throw new DataSourceException("there is no data source specified for the given RoutingInfo: " + detail.getId());
            }
        }
    }

    private RoutingInfoRepository() {
    }
    public void updateConfirmed(boolean bl, RealmQuery<Detail> realmQuery) {
        Realm.Transaction transaction = realm -> {
            this.applyConfirmed(realmQuery, bl, realm);
        };
        // Every write runs its body directly on this realm when isInTransaction() is true and through executeTransaction
        // otherwise; updateDataSources is also reached from inside other transaction bodies.
        if (this.realm.isInTransaction()) {
            transaction.execute(this.realm);
        } else {
            this.realm.executeTransaction(transaction);
        }
    }
    public void updateDataSources(Detail detail, EnumSet<DataSource> enumSet) {
        Realm.Transaction transaction = realm -> {
            RoutingInfoRepository.writeBitmask(detail, enumSet, realm);
        };
        if (this.realm.isInTransaction()) {
            transaction.execute(this.realm);
        } else {
            this.realm.executeTransaction(transaction);
        }
    }
    private static void writeBitmask(Detail detail, EnumSet enumSet, Realm realm) {
        detail.setBitmask(DataSource.getBitmask(enumSet));
    }

    public List<Detail> getUnconfirmedData(RealmQuery<Detail> realmQuery) {
        // Checked before the transaction, so no entry is touched when the repository has no
        // source.
        if (this.dataSource == null) {
            throw new DataSourceException("handleUnconfirmedData needs a data source");
        }
        // Raw list filled by collectUnconfirmed inside the transaction and returned once it has
        // finished.
        ArrayList list = new ArrayList();
        Realm.Transaction transaction = realm -> {
            this.collectUnconfirmed(realmQuery, list, realm);
        };
        if (this.realm.isInTransaction()) {
            transaction.execute(this.realm);
        } else {
            this.realm.executeTransaction(transaction);
        }
        return list;
    }

    public static RoutingInfoRepositoryBuilder builder() {
        return new RoutingInfoRepositoryBuilder();
    }

    public EnumSet<DataSource> getDataSources(Detail detail) {
        // Changes to the returned set reach the entry only through updateDataSources, as
        // removeDataSource and addDataSource show.
        return DataSource.parseBitmask(detail.getBitmask());
    }

    public void updateAllConfirmed(boolean bl) {
        this.updateConfirmed(bl, this.realm.where(Detail.class));
    }

    @Override
    public void close() {
        // Only a Realm opened by build() is closed; one passed to setRealm stays open.
        if (this.ownsRealm) {
            this.realm.close();
        }
    }

    public List<Detail> getUnconfirmed() {
        return this.getUnconfirmedData(this.realm.where(Detail.class));
    }

    public void saveOne(Detail detail) {
        // Wraps the entry in a one-element set and takes the same path as saveAll.
        this.saveAll(Collections.singleton(detail));
    }

    public void saveAll(Collection<Detail> collection) {
        if (collection == null) {
            return;
        }
        Realm.Transaction transaction = realm -> {
            this.persistAll(collection, (Realm)realm);
        };
        if (this.realm.isInTransaction()) {
            transaction.execute(this.realm);
        } else {
            this.realm.executeTransaction(transaction);
        }
    }

    public void deleteInvalid() {
        Realm.Transaction transaction = realm -> deleteInvalidEntries((Realm)realm);
        if (this.realm.isInTransaction()) {
            transaction.execute(this.realm);
        } else {
            this.realm.executeTransaction(transaction);
        }
    }

    public static final class RoutingInfoRepositoryBuilder implements Builder<RoutingInfoRepositoryBuilder, RoutingInfoRepository, Realm> {
        /**
         * Created with the builder, so every build() call on one builder returns this same
         * repository.
         */
        private RoutingInfoRepository repository = new RoutingInfoRepository();

        private RoutingInfoRepositoryBuilder() {
        }

        @Override
        public RoutingInfoRepositoryBuilder setRealm(Realm realm) {
            this.repository.realm = realm;
            return this;
        }

        public RoutingInfoRepositoryBuilder setDataSource(DataSource dataSource) {
            this.repository.dataSource = dataSource;
            return this;
        }

        @Override
        public RoutingInfoRepository build() {
            if (this.repository.realm == null) {
                // Opened from the app's global Realm configuration and flagged as owned so close()
                // releases it.
                this.repository.realm = Realm.getInstance(AppGlobals.getDatabase().getRealmConfiguration());
                this.repository.ownsRealm = true;
            }
            return this.repository;
        }
    }
    private DataSource dataSource;
    private Realm realm;
    private boolean ownsRealm;
}
