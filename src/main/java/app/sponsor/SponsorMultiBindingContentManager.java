/*
 * Realm store for sponsor content rows with the same bookkeeping as SponsorManager, namely a
 * data-source bitmask and a confirmed flag on each row. save fills in missing ids from a hash of
 * pattern and kind, adds this manager's source and marks the rows confirmed. findUnconfirmed later
 * removes the source from rows whose flag is still false, deletes those left with no source and
 * returns detached copies of them. Each write joins an open transaction or opens one. The builder
 * supplies the realm and source, and close releases only a realm that the builder opened.
 */
package app.sponsor;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;

import de.elmenex.messeapp.core.AppGlobals;
import util.Hashing;
import app.data.ArticleStore;
import app.data.Builder;
import app.data.DataSource;
import errors.DataSourceException;

public final class SponsorMultiBindingContentManager implements ArticleStore {

    /**
     * The realm every query and write runs on, either set through the builder or opened in build.
     */
    private Realm realm;

    /**
     * True only when build opened the realm, which close then closes.
     */
    private boolean ownsRealm;

    /**
     * The source added on save and removed from unconfirmed rows. When it is null, findUnconfirmed
     * throws and save requires each row to carry a source already.
     */
    private DataSource dataSource;

    private SponsorMultiBindingContentManager() {
    }

    /**
     * Stores the DataSource.getBitmask encoding of the set on the row.
     */
    private static void writeBitmask(SponsorMultiBindingContent raw, EnumSet parsed, Realm realm) {
        int bitmask = DataSource.getBitmask(parsed);
        raw.d(bitmask);
    }

    public static SponsorMultiBindingContentManagerBuilder builder() {
        return new SponsorMultiBindingContentManagerBuilder();
    }

    /**
     * Each row with confirmed false loses this manager's source. Only rows left with none go
     * through copyFromRealm into acc, and deleteFromRealm is called on them afterwards.
     */
    private void collectUnconfirmed(RealmQuery<SponsorMultiBindingContent> query, List acc, Realm realm) {
        // Filters to rows whose confirmed flag is false.
        List<SponsorMultiBindingContent> result = 
            query.equalTo("confirmed", Boolean.valueOf(false)).findAll();
        
        for (final SponsorMultiBindingContent data : result) {
            removeDataSource(data, dataSource);
            // With source A, a row holding {A, B} keeps {B} and survives, while a row holding {A}
            // ends up empty, is copied and is deleted.
            if (getDataSources(data).isEmpty()) {
                // Copying before the delete leaves the caller readable values, and depth 0 copies
                // just the row.
                SponsorMultiBindingContent unconfirmedData = realm.copyFromRealm(data, 0);
                acc.add(unconfirmedData);
                data.deleteFromRealm();
            }
        }
    }

    private void saveAll(Collection<SponsorMultiBindingContent> items, Realm realm) {
        // Ids and sources are set before insertOrUpdate, since it writes the rows exactly as they
        // stand.
        prepareForSave(items);
        realm.insertOrUpdate(items);
    }

    private void applyConfirmed(RealmQuery<SponsorMultiBindingContent> query, boolean confirmed, Realm realm) {
        List<SponsorMultiBindingContent> result = query.findAll();
        for (final SponsorMultiBindingContent data : result) {
            // A null source matches every row. Otherwise only rows carrying this source change,
            // and rows from other sources keep their flag.
            if (dataSource == null || getDataSources(data).contains(dataSource)) {
                data.e(confirmed);
            }
        }
    }

    private void prepareForSave(Collection<SponsorMultiBindingContent> rawArticles) {
        for (final SponsorMultiBindingContent article : rawArticles) {
            // A row without an id gets one before anything else, so insertOrUpdate has a primary
            // key. A row that already has an id keeps it, even if its pattern or kind changed.
            if (article.a() == null) {
                assignId(article);
            }
            // With no manager source, a row that has no source either raises DataSourceException
            // and ends the save.
            if (dataSource == null) {
                EnumSet<DataSource> allDataSources = getDataSources(article);
                if (allDataSources.isEmpty()) {
                    throw new DataSourceException("there is no data source specified for the given SponsorMultiBindingContent: " + article.getId());
                }
            }
            // A null source adds nothing here, but the row is still marked confirmed.
            addDataSource(article, dataSource);
            article.e(true);
        }
    }

    /**
     * A null row or source is ignored. The bitmask is rewritten through updateBitmask even when
     * the source is already present.
     */
    private void addDataSource(SponsorMultiBindingContent raw, DataSource source) {
        if (raw != null && source != null) {
            EnumSet<DataSource> origin = getDataSources(raw);
            origin.add(source);
            updateBitmask(raw, origin);
        }
    }

    private void removeDataSource(SponsorMultiBindingContent raw, DataSource source) {
        if (raw != null && source != null) {
            EnumSet<DataSource> origin = getDataSources(raw);
            origin.remove(source);
            updateBitmask(raw, origin);
        }
    }

    /**
     * Decodes the row's bitmask. Edits to the returned set reach the row only through
     * updateBitmask.
     */
    public EnumSet<DataSource> getDataSources(SponsorMultiBindingContent raw) {
        return DataSource.parseBitmask(raw.c());
    }

    public void setAllConfirmed(boolean confirmed) {
        // Applies to every row of this type, subject to the source check in applyConfirmed.
        setConfirmedAll(confirmed, realm.where(SponsorMultiBindingContent.class));
    }

    /**
     * When isInTransaction() is false the work goes to executeTransaction as a transaction; otherwise it runs directly on this
     * realm. The other writers dispatch the same way.
     */
    public void setConfirmedAll(final boolean confirmed, final RealmQuery<SponsorMultiBindingContent> query) {
        Realm.Transaction trans = realm -> applyConfirmed(query, confirmed, realm);
        if (!realm.isInTransaction()) {
            realm.executeTransaction(trans);
        } else {
            trans.execute(realm);
        }
    }

    /**
     * Because it joins an open transaction, addDataSource and removeDataSource can use it from
     * inside save and collectUnconfirmed.
     */
    public void updateBitmask(final SponsorMultiBindingContent raw, final EnumSet<DataSource> origin) {
        Realm.Transaction trans = realm -> writeBitmask(raw, origin, realm);
        if (!realm.isInTransaction()) {
            realm.executeTransaction(trans);
        } else {
            trans.execute(realm);
        }
    }

    public List<SponsorMultiBindingContent> getUnconfirmed() {
        return findUnconfirmed(realm.where(SponsorMultiBindingContent.class));
    }

    public List<SponsorMultiBindingContent> findUnconfirmed(final RealmQuery<SponsorMultiBindingContent> query) {
        // Fails before any change when no source was set.
        if (dataSource == null) {
            throw new DataSourceException("handleUnconfirmedData needs a data source");
        }
        List<SponsorMultiBindingContent> unconfirmedList = new ArrayList<>();
        Realm.Transaction trans = realm -> collectUnconfirmed(query, unconfirmedList, realm);
        if (!realm.isInTransaction()) {
            realm.executeTransaction(trans);
        } else {
            trans.execute(realm);
        }
        // Holds detached copies of the deleted rows, and is empty when none were removed.
        return unconfirmedList;
    }

    @Override
    public void close() {
        // A realm passed to setRealm stays open for its owner to close.
        if (ownsRealm) {
            realm.close();
        }
    }


    public void save(Collection<SponsorMultiBindingContent> artcileSponsorContents) {
        // A null collection is ignored, so no transaction starts.
        if (artcileSponsorContents == null) {
            return;
        }

        Realm.Transaction trans = realm -> saveAll(artcileSponsorContents, realm);
        if (!realm.isInTransaction()) {
            realm.executeTransaction(trans);
        } else {
            trans.execute(realm);
        }
    }

    /**
     * The id is the hash of the pattern followed by the kind, so rows with the same pair get one
     * id and replace each other on insertOrUpdate. A null part is concatenated as the text "null".
     */
    public void assignId(SponsorMultiBindingContent contentItem) {
        contentItem.f(
                Hashing.hash(
                        contentItem.Q8() + contentItem.g1()
                )
        );
    }

    public static final class SponsorMultiBindingContentManagerBuilder implements Builder<SponsorMultiBindingContentManagerBuilder, SponsorMultiBindingContentManager, Realm> {

        /**
         * The builder edits one manager in place, so repeated build calls return the same
         * instance.
         */
        private SponsorMultiBindingContentManager manager;

        private SponsorMultiBindingContentManagerBuilder() {
            manager = new SponsorMultiBindingContentManager();
        }

        @Override
        public SponsorMultiBindingContentManagerBuilder setRealm(Realm realm) {
            manager.realm = realm;
            return this;
        }

        /**
         * Optional; see the dataSource field for what null means.
         */
        public SponsorMultiBindingContentManagerBuilder setDataSource(DataSource source) {
            manager.dataSource = source;
            return this;
        }

        @Override
        public SponsorMultiBindingContentManager build() {
            // Without setRealm, build() gets a realm through Realm.getInstance and marks it as owned, so close()
            // closes it.
            if (manager.realm == null) {
                manager.realm = Realm.getInstance(AppGlobals.getDatabase().getRealmConfiguration());
                manager.ownsRealm = true;
            }
            return manager;
        }

    }

}
