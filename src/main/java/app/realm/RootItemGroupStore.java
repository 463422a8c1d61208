package app.realm;

import util.Hashing;
import app.data.ArticleStore;
import app.data.Builder;
import app.data.DataSource;
import errors.DataSourceException;

import de.elmenex.messeapp.core.AppGlobals;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

/**
 * Store for saving articles, represented by a root item group, into the realm db. It takes care of
 * realm transactions.
 *
 * A store can only have one DataSource (used for filtering). If you want to set two different data
 * sources, create two separate stores. It is not possible to save data for two different data
 * sources in one store.
 *
 * The data source helps to find unconfirmed articles for a specific data source.
 */
public final class RootItemGroupStore implements ArticleStore {
    /**
     * Supplied through the builder or opened by build(); it is used without null checks.
     */
    private Realm realm;
    /**
     * True only when build() opened the realm itself; close() depends on it.
     */
    private boolean ownsRealm;
    /**
     * Null makes visibility updates touch every article and makes findAll and takeUnconfirmed
     * throw DataSourceException.
     */
    private DataSource filter;

    private RootItemGroupStore() {
    }

    /**
     * Runs {@link #takeUnconfirmed(RealmQuery)} over all stored articles.
     */
    public List<RealmContainer> findAll() {
        // This also deletes. It returns only unconfirmed containers that have no data source left
        // after this store's source is removed.
        return takeUnconfirmed(realm.where(RealmContainer.class));
    }

    public void insertOne(RealmContainer article) {
        // A single container gets the same preparation: id, filter check and public flag.
        insert(Collections.singleton(article));
    }

    public void insert(final Collection<RealmContainer> articles) {
        // A null collection is ignored. An empty one still reaches realm.insertOrUpdate with nothing to write.
        if (articles == null) {
            return;
        }

        // The same body runs either in place or through realm.executeTransaction, depending on realm.isInTransaction(). Every
        // write method repeats this split, so keep the branches in step.
        Realm.Transaction transaction = realm -> insertAll(articles, realm);

        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    private void insertAll(Collection<RealmContainer> articles, Realm realm) {
        // Runs before realm.insertOrUpdate so written containers already carry the data-source bit and the
        // public flag.
        prepareForInsert(articles);
        realm.insertOrUpdate(articles);
    }

    /**
     * Sets visibility for all stored articles of this store's data source, or for all articles if
     * no data source is set.
     */
    public void updateAllVisibility(boolean newVisibility) {
        updateVisibility(newVisibility, realm.where(RealmContainer.class));
    }

    public void updateVisibility(boolean visible, final RealmQuery<RealmContainer> query) {
        Realm.Transaction transaction = realm -> applyVisibility(query, visible, realm);

        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    private void applyVisibility(RealmQuery<RealmContainer> query, boolean visible,
                                 Realm realm) {
        RealmResults<RealmContainer> articles = query.findAll();
        for (RealmContainer article : articles) {
            // With no filter set, every queried container changes. Otherwise only containers whose
            // mask includes this store's source change.
            if (filter == null || getFilters(article).contains(filter)) {
                article.setConfirmed(visible);
            }
        }
    }

    /**
     * Removes this store's data source from every unconfirmed article of the query. Articles left
     * without any data source are copied out, deleted from the realm and returned.
     *
     * @param query all articles which can be unconfirmed
     * @return the deleted unconfirmed articles
     */
    public List<RealmContainer> takeUnconfirmed(
            final RealmQuery<RealmContainer> query) {
        if (filter == null) {
            throw new DataSourceException("handleUnconfirmedData needs a data source");
        }

        final List<RealmContainer> unconfirmedArticles = new ArrayList<>();

        Realm.Transaction transaction = realm -> collectUnconfirmed(query, unconfirmedArticles, realm);

        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }

        return unconfirmedArticles;
    }

    private void collectUnconfirmed(RealmQuery<RealmContainer> query,
                                    List<RealmContainer> unconfirmedArticles, Realm realm) {
        // Narrows the caller's query to confirmed == false; confirmed containers are never
        // touched.
        RealmResults<RealmContainer> unconfirmedResults = query.equalTo("confirmed", false).findAll();

        for (RealmContainer article : unconfirmedResults) {
            // Shared containers only lose this store's bit and stay stored. Example: with sources
            // {A, B} and store A, {B} is kept, but {A} becomes {} and is taken.
            removeFilter(article, filter);
            if (getFilters(article).isEmpty()) {
                unconfirmedArticles.add(
                        realm.copyFromRealm(article, 0));
                article.deleteFromRealm();
            }
        }
    }

    public EnumSet<DataSource> getFilters(RealmContainer article) {
        // The data-source mask is kept in the score field.
        return DataSource.parseBitmask(article.getDataSources());
    }

    /**
     * Will do nothing, if article or dataSource is null.
     *
     * Otherwise the new {@link DataSource} will be added to the ones already in the bit mask of
     * the article.
     *
     * @see RootItemGroupStore#saveFilters(RealmContainer, EnumSet)
     */
    private void addFilter(RealmContainer article, DataSource dataSource) {
        if (article == null || dataSource == null) {
            return;
        }

        EnumSet<DataSource> filters = getFilters(article);
        // Adding a source already present leaves the set unchanged, but the mask is still
        // rewritten.
        filters.add(dataSource);
        saveFilters(article, filters);
    }

    /**
     * @see RootItemGroupStore#saveFilters(RealmContainer, EnumSet)
     */
    private void removeFilter(RealmContainer article, DataSource dataSource) {
        if (article == null || dataSource == null) {
            return;
        }

        EnumSet<DataSource> filters = getFilters(article);
        // Removing an absent source leaves the set unchanged, but the mask is still rewritten.
        filters.remove(dataSource);
        saveFilters(article, filters);
    }

    /**
     * Writes the given set of DataSources as a bitmask on the article, inside a transaction.
     *
     * @see RootItemGroupStore#addFilter(RealmContainer, DataSource)
     * {@link #removeFilter(RealmContainer, DataSource)}
     */
    public void saveFilters(RealmContainer article, EnumSet<DataSource> filters) {
        // Also called from inside the insert and takeUnconfirmed bodies, so it takes the same
        // in-place or realm.executeTransaction path.
        Realm.Transaction transaction = realm -> writeBitmask(article, filters, realm);

        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    private static void writeBitmask(RealmContainer article, EnumSet<DataSource> filters, Realm realm) {
        // Replaces every bit in the field with the encoded set; nothing is merged.
        int bitString = DataSource.getBitmask(filters);
        article.setDataSources(bitString);
    }

    /**
     * Sets articles visible flag to true and adds the data source to the bitmask.
     * Creates id for articles if the id is null.
     *
     * @param articles articles to prepare.
     */
    private void prepareForInsert(Collection<RealmContainer> articles) {
        for (RealmContainer article : articles) {
            if (article.getRealmId() == null) {
                assignId(article);
            }

            // Rejected only when the store has no filter and the container brings no source. The
            // throw stops the loop after earlier containers were already changed.
            if (filter == null && getFilters(article).isEmpty()) {
                throw new DataSourceException("there is no data source specified for the given " +
                        "RootItemGroup: " + article.getId());
            }

            // insertOrUpdate replaces the stored mask, so the sources already stored for this id are
            // added first.
            RealmContainer stored = realm.where(RealmContainer.class).equalTo("realmId", article.getRealmId()).findFirst();
            if (stored != null) {
                article.setDataSources(article.getDataSources() | stored.getDataSources());
            }

            // No-op when filter is null, so the container keeps the sources it arrived with.
            addFilter(article, filter);
            article.setConfirmed(true); // We want to see this guy!
        }
    }

    public void assignId(RealmContainer article) {
        // getParentRootElement() must be non-null. Parts are joined with "/", so parent id "7" with
        // group 12 ("7/12") and id "71" with group 2 ("71/2") stay apart.
        String uniqueString = article.getParentRootElement().getId() + "/" + article.getItemGroup();
        String hexedHash = Hashing.hash(uniqueString);
        article.setRealmId(hexedHash);
    }

    @Override
    public void close() {
        // A realm passed to setRealm stays open for its owner to close.
        if (ownsRealm) {
            realm.close();
        }
    }

    public static RootItemGroupStoreBuilder builder() {
        return new RootItemGroupStoreBuilder();
    }

    @SuppressWarnings("WeakerAccess")
    public static final class RootItemGroupStoreBuilder implements Builder<RootItemGroupStoreBuilder, RootItemGroupStore, Realm> {
        /**
         * build() returns this same instance every time, so setters called afterwards change a
         * store already handed out.
         */
        private RootItemGroupStore store = new RootItemGroupStore();

        private RootItemGroupStoreBuilder() {
        }

        public RootItemGroupStoreBuilder setFilter(DataSource filter) {
            store.filter = filter;
            return this;
        }

        @Override
        public RootItemGroupStoreBuilder setRealm(Realm realm) {
            store.realm = realm;
            return this;
        }

        @Override
        public RootItemGroupStore build() {
            if (store.realm == null) {
                // Opened only when no realm was supplied; the store then owns it.
                Realm realm = Realm.getInstance(AppGlobals.getDatabase().getDefaultRealmConfiguration());
                store.realm = realm;
                store.ownsRealm = true;
            }

            return store;
        }
    }
}
