/*
 * Realm store for Sponsor rows that records, for each row, which data sources delivered it (as a
 * bitmask) and whether it was confirmed by a save. Clearing confirmed for this manager's source,
 * then saving, then calling findUnconfirmed strips the source from rows not saved again and
 * deletes those left with no source. Every write either joins a transaction already open on the
 * realm or starts its own. The builder sets the realm and the data source, and close releases the
 * realm only if build opened it.
 */
package app.sponsor;

import android.util.Log;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;

import de.elmenex.messeapp.core.AppGlobals;
import app.data.ArticleStore;
import app.data.Builder;
import app.data.DataSource;
import errors.DataSourceException;

public final class SponsorManager implements ArticleStore {

    /**
     * The realm used for every query and write, either given to the builder or opened by build.
     */
    private Realm realm;
    /**
     * True only when build opened the realm, so close never closes a realm the caller supplied.
     */
    private boolean ownsRealm;
    /**
     * The source this manager adds and removes. When it is null, save relies on each row's
     * existing sources and findUnconfirmed throws.
     */
    private DataSource dataSource;

    private SponsorManager() {
    }

    /**
     * Encodes the set with DataSource.getBitmask and writes it to the row's dataSources field.
     */
    private static void writeBitmask(Sponsor raw, EnumSet parsed, Realm realm) {
        int bitmask = DataSource.getBitmask(parsed);
        raw.d(bitmask);
    }

    public static SponsorManagerBuilder builder() {
        return new SponsorManagerBuilder();
    }

    /**
     * Rows with confirmed false lose this manager's source. Those left without any go through copyFromRealm
     * into acc, then deleteFromRealm is called on them.
     */
    private void collectUnconfirmed(RealmQuery<Sponsor> query, List acc, Realm realm) {
        // Only rows whose confirmed flag is false are considered.
        List<Sponsor> result = 
            query.equalTo("confirmed", Boolean.valueOf(false)).findAll();
        
        for (final Sponsor data : result) {
            removeDataSource(data, dataSource);
            // With manager source A, a row holding {A, B} drops to {B} and stays, while a row
            // holding only {A} drops to empty and is removed.
            if (getDataSources(data).isEmpty()) {
                // The copy is made before deletion so the returned list holds readable values.
                // Depth 0 copies only the row itself, not its linked objects.
                Sponsor unconfirmedData = realm.copyFromRealm(data, 0);
                acc.add(unconfirmedData);
                data.deleteFromRealm();
            }
        }
    }

    private void saveAll(Collection<Sponsor> items, Realm realm) {
        // prepareForSave runs first so every row carries a source and confirmed true before
        // insertOrUpdate writes it.
        prepareForSave(items);
        realm.insertOrUpdate(items);
    }

    private void applyConfirmed(RealmQuery<Sponsor> query, boolean confirmed, Realm realm) {
        List<Sponsor> result = query.findAll();
        for (final Sponsor data : result) {
            // A null source matches every row. Otherwise only rows that list this source change,
            // so rows from other sources keep their flag.
            if (dataSource == null || getDataSources(data).contains(dataSource)) {
                data.e(confirmed);
            }
        }
    }

    private void prepareForSave(Collection<Sponsor> rawArticles) {
        for (final Sponsor article : rawArticles) {
            // Without a manager source each row must already name one, or DataSourceException is
            // thrown and the save stops.
            if (dataSource == null) {
                EnumSet<DataSource> allDataSources = getDataSources(article);
                if (allDataSources.isEmpty()) {
                    throw new DataSourceException("there is no data source specified for the given Sponsor: " + article.getId());
                }
            }
            // A null source adds nothing here, but the row is still marked confirmed.
            addDataSource(article, dataSource);
            article.e(true);
        }
    }

    /**
     * A null row or source is ignored. The bitmask is re-encoded through updateBitmask even when
     * the source was already present.
     */
    private void addDataSource(Sponsor raw, DataSource source) {
        if (raw != null && source != null) {
            EnumSet<DataSource> origin = getDataSources(raw);
            origin.add(source);
            updateBitmask(raw, origin);
        }
    }

    private void removeDataSource(Sponsor raw, DataSource source) {
        if (raw != null && source != null) {
            EnumSet<DataSource> origin = getDataSources(raw);
            origin.remove(source);
            updateBitmask(raw, origin);
        }
    }

    /**
     * Decodes the row's stored bitmask. Changes to the returned set reach the row only through
     * updateBitmask.
     */
    public EnumSet<DataSource> getDataSources(Sponsor raw) {
        return DataSource.parseBitmask(raw.c());
    }

    public void setAllConfirmed(boolean confirmed) {
        // Covers every Sponsor row, subject to the source check in applyConfirmed.
        setConfirmedAll(confirmed, realm.where(Sponsor.class));
    }

    /**
     * When isInTransaction() is false the work goes through executeTransaction; otherwise it runs directly on this realm.
     */
    public void setConfirmedAll(final boolean confirmed, final RealmQuery<Sponsor> query) {
        Realm.Transaction trans = realm -> applyConfirmed(query, confirmed, realm);
        // Runs inline when a transaction is already open, since Realm transactions do not nest.
        // Otherwise the change is wrapped in a transaction of its own.
        if (!realm.isInTransaction()) {
            realm.executeTransaction(trans);
        } else {
            trans.execute(realm);
        }
    }

    public void updateBitmask(final Sponsor raw, final EnumSet<DataSource> origin) {
        // Because it joins an open transaction, addDataSource and removeDataSource can call this
        // from inside save and collectUnconfirmed.
        Realm.Transaction trans = realm -> writeBitmask(raw, origin, realm);
        if (!realm.isInTransaction()) {
            realm.executeTransaction(trans);
        } else {
            trans.execute(realm);
        }
    }

    public List<Sponsor> getUnconfirmed() {
        return findUnconfirmed(realm.where(Sponsor.class));
    }

    public List<Sponsor> findUnconfirmed(final RealmQuery<Sponsor> query) {
        // Checked before any work, so without a source nothing is modified.
        if (dataSource == null) {
            throw new DataSourceException("handleUnconfirmedData needs a data source");
        }
        List<Sponsor> unconfirmedList = new ArrayList<>();
        Realm.Transaction trans = realm -> collectUnconfirmed(query, unconfirmedList, realm);
        if (!realm.isInTransaction()) {
            realm.executeTransaction(trans);
        } else {
            trans.execute(realm);
        }
        // Holds detached copies of the deleted rows, and is empty when nothing was removed.
        return unconfirmedList;
    }

    @Override
    public void close() {
        // A realm given to setRealm belongs to the caller and stays open.
        if (ownsRealm) {
            realm.close();
        }
    }


    public void save(Collection<Sponsor> sponsors) {
        // Null is a no-op, while an empty collection still runs a transaction that writes nothing.
        if (sponsors == null) {
            return;
        }

        Realm.Transaction trans = realm -> saveAll(sponsors, realm);
        if (!realm.isInTransaction()) {
            realm.executeTransaction(trans);
        } else {
            trans.execute(realm);
        }
    }

    /**
     * Each row matched by isNull("image") is logged with its id before deleteAllFromRealm() is called on the whole
     * result.
     */
    private static void removeInvalidEntries(Realm realm) {
        RealmQuery<Sponsor> query = realm.where(Sponsor.class);
        query.isNull("image");
        RealmResults<Sponsor> invalidSponsors = query.findAll();
        for (Sponsor it : invalidSponsors) {
            Log.w("Sponsor", "deleting invalid entry: " + it.a());
        }
        // Ids are logged first because a row's fields can no longer be read once it is deleted.
        invalidSponsors.deleteAllFromRealm();
    }

    /**
     * Dispatches removeInvalidEntries the same way the other writers dispatch their work.
     */
    public void cleanUp() {
        Realm.Transaction trans = realm -> removeInvalidEntries(realm);
        if (!realm.isInTransaction()) {
            realm.executeTransaction(trans);
        } else {
            trans.execute(realm);
        }
    }


    public static final class SponsorManagerBuilder implements Builder<SponsorManagerBuilder, SponsorManager, Realm> {

        /**
         * One manager is filled in place, so every call to build returns that same instance.
         */
        private SponsorManager manager;

        private SponsorManagerBuilder() {
            manager = new SponsorManager();
        }

        @Override
        public SponsorManagerBuilder setRealm(Realm realm) {
            manager.realm = realm;
            return this;
        }

        /**
         * Optional; see the dataSource field for what null means.
         */
        public SponsorManagerBuilder setDataSource(DataSource source) {
            manager.dataSource = source;
            return this;
        }

        @Override
        public SponsorManager build() {
            // Without setRealm, the manager gets its realm through Realm.getInstance and owns it.
            if (manager.realm == null) {
                manager.realm = Realm.getInstance(AppGlobals.getDatabase().getRealmConfiguration());
                manager.ownsRealm = true;
            }
            return manager;
        }

    }

}
