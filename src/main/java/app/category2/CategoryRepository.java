package app.category2;

import io.reactivex.Observable;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import de.elmenex.messeapp.core.AppGlobals;

import util.Hashing;

import io.reactivex.functions.Predicate;

import app.data.ArticleStore;
import app.data.ConfigurableBuilder;
import app.data.DataSource;
import app.data.EntityLookup;

import errors.AmbiguousResultException;
import errors.DataSourceException;

import app.content.ContentType;

import app.storage.PersistedSession;

import org.jetbrains.annotations.Contract;

/**
 * Repository for working with categories.
 */
public final class CategoryRepository implements ArticleStore, EntityLookup<Category, PersistedSession> {

    /**
     * ownsRealm and ownsCacheRealm are set only by build() when it opens a realm itself, and
     * close() closes only those realms. A realm passed in through the builder stays open and
     * remains the caller's to close.
     */
    private Realm realm;
    private boolean ownsRealm;
    private Realm cacheRealm;
    private boolean ownsCacheRealm;
    private DataSource dataSource;

    /**
     * Stores the given category instances to the realm and returns the stored list.
     * If the given list of categories is {@code null} then also {@code null} is returned.
     * Throws a {@link DataSourceException} if there is no {@link DataSource} assigned to a category instance with no existing data source and none is given through {@link Builder#setDataSource(DataSource)}.
     * The data source of this repository is added to each category.
     *
     * @param categories sequence of {@link Category} elements
     * @return a {@link List} with the given categories
     */
    @Contract("null -> null")
    public List<Category> saveCategories(Collection<Category> categories) {
        if (categories == null) {
            return null;
        }

        List<Category> realmCategories;
        // startedTransaction is true only when this method calls beginTransaction itself. Only
        // then does it end or roll back the transaction, so a transaction the caller already
        // opened is left untouched.
        final boolean startedTransaction = !realm.isInTransaction();
        if (startedTransaction) {
            realm.beginTransaction();
        }

        try {
            // prepareCategories runs before copyToRealmOrUpdate so every category is stored with a hash id, this
            // repository's data source and confirmed set to true. A DataSourceException thrown
            // while preparing reaches the catch block below.
            prepareCategories(categories);
            realmCategories = realm.copyToRealmOrUpdate(categories);

            if (startedTransaction) {
                realm.commitTransaction();
            }
        } catch (Throwable error) {
            // Only a transaction begun here is undone, and only if isInTransaction still reports it open. The
            // original error is rethrown unchanged either way.
            if (startedTransaction && realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            throw error;
        }
        return realmCategories;
    }

    public void assignHashId(Category category) {
        // The hash input is categoryId and name joined with no separator, e.g. "7" and "Shoes"
        // hash "7Shoes". A null part becomes the text "null" in the joined string.
        category.setHashId(Hashing.hash(category.getCategoryId() + category.getName()));
    }

    /**
     * Stores the given category instance to the realm and returns the stored instance.
     * If the given category is {@code null} then also {@code null} is returned.
     * Throws a {@link DataSourceException} if no {@link DataSource} is assigned.
     *
     * @param category the category object to save or update
     * @return saved instance
     */
    @Contract("null -> null")
    public Category saveCategory(Category category) {
        if (category == null) {
            return null;
        }
        // saveCategories gets a one-element collection here, so the first element of its result is
        // the stored category.
        List<Category> categories = saveCategories(Collections.singleton(category));
        return (categories == null || categories.isEmpty()) ? null : categories.get(0);
    }

    /**
     * Finds a category for the given {@code categoryId} and returns the filtered result.
     * Throws an {@link AmbiguousResultException} if more than one category matches.
     * The found category is marked as confirmed.
     *
     * @return the category matching the provided filter criteria, {@code null} if none is found
     */
    public Category findCategory(String categoryId, Predicate<Category> filter) {
        RealmQuery<Category> categoryQuery = realm.where(Category.class).equalTo("categoryId", categoryId);
        // The realm query matches categoryId exactly, and the filter runs afterwards in memory.
        // The ambiguity check below therefore counts only the categories that pass the filter.
        List<Category> result = Observable.fromIterable(categoryQuery.findAll()).filter(filter).toList().blockingGet();
        if (result.isEmpty()) {
            return null;
        } else if (result.size() > 1) {
            throw new AmbiguousResultException("the provided filter was too unspecific, " + result.size() + " results found in realm");
        }
        Category category = result.get(0);
        // Finding a category also confirms it, so it is not collected by takeUnconfirmed. When
        // nothing is found, nothing is written.
        setConfirmedLater(category, true);
        return category;
    }

    /**
     * Updates all stored categories confirmed state to the given state.
     *
     * @param confirmed The new confirmation state.
     */
    public void setConfirmedAll(boolean confirmed) {
        RealmQuery<Category> query = realm.where(Category.class);
        updateConfirmedWhere(confirmed, query);
    }

    /**
     * Updates the confirmed state of all stored categories selected by {@code query}.
     *
     * @param confirmed The new confirmation state.
     * @param query Select the categories which states should change.
     */
    public void updateConfirmedWhere(final boolean confirmed, final RealmQuery<Category> query) {
        Realm.Transaction transaction = new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                applyConfirmed(query, confirmed, realm);
            }
        };
        // The same Transaction body serves both branches: it runs directly on realm when isInTransaction
        // reports true and goes to executeTransaction otherwise. saveCategories uses the same isInTransaction check to decide
        // whether to call beginTransaction.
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
    private void applyConfirmed(RealmQuery<Category> query, boolean confirmed, Realm realm) {
        RealmResults<Category> records = query.findAll();
        for (Category category : records) {
            // With no repository data source, every matched category changes. Otherwise only
            // categories whose bitmask includes that source change, so another source's categories
            // keep their state.
            if (dataSource == null || getDataSources(category).contains(dataSource)) {
                category.setConfirmed(confirmed);
            }
        }
    }

    /**
     * Extracts all unconfirmed assigned categories from {@code query} and returns them.
     * Ensures to keep sync with data source bit.
     * Throws a {@link DataSourceException} if there is no data source.
     */
    public List<Category> takeUnconfirmed(RealmQuery<Category> query) {
        // This check comes before any write, so nothing is modified when it throws.
        if (dataSource == null) {
            throw new DataSourceException("handleUnconfirmedData needs a data source");
        }
        // The transaction body fills this list. It holds only detached copies of deleted
        // categories and is empty when no category lost its last data source.
        final List<Category> result = new ArrayList<>();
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

    /**
     * Extracts all assigned unconfirmed categories and returns them.
     * Ensures to keep sync with data source bit.
     * Therefore the nullability is the same as {@link #takeUnconfirmed(RealmQuery)}.
     */
    public List<Category> takeAllUnconfirmed() {
        RealmQuery<Category> categoryRealmQuery = realm.where(Category.class);
        return takeUnconfirmed(categoryRealmQuery);
    }

    private void collectUnconfirmed(RealmQuery<Category> categoryRealmQuery, List<Category> result, Realm transactionRealm) {
        RealmResults<Category> unconfirmed = categoryRealmQuery.equalTo("confirmed", false).findAll();
        for (Category category : unconfirmed) {
            // This repository's source is removed first, so a category still listed by another
            // source only loses one bit and stays stored. For example, {A, B} read through
            // repository A becomes {B} and is kept. {A} becomes empty, and that category is copied
            // and deleted.
            removeDataSource(category, dataSource);
            if (getDataSources(category).isEmpty()) {
                // copy from realm to detach it before the managed object is deleted
                Category copy = transactionRealm.copyFromRealm(category, 0);
                result.add(copy);
                category.deleteFromRealm();
            }
        }
    }

    /**
     * Updates dataSourceBitmask directly in realm.
     */
    public void setDataSources(Category category, EnumSet<DataSource> dataSources) {
        final Category copy = category;
        final EnumSet<DataSource> dataSourcesSet = dataSources;
        Realm.Transaction transaction = new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                writeBitmask(copy, dataSourcesSet, realm);
            }
        };
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    /**
     * Returns the dataSources of this category.
     */
    public EnumSet<DataSource> getDataSources(Category category) {
        // addDataSource and removeDataSource change the returned set and write it back through
        // setDataSources, which stores it as the bitmask.
        return DataSource.parseBitmask(category.getDataSourceBitmask());
    }

    private void prepareCategories(Collection<Category> categories) {
        for (Category category : categories) {
            // An existing hash id is kept; one is computed only when it is missing.
            if (category.getHashId() == null) {
                assignHashId(category);
            }
            // This throws only when neither the repository nor the category has a data source. A
            // category that already has one is saved unchanged, because addDataSource ignores a
            // null source.
            if (dataSource == null && getDataSources(category).isEmpty()) {
                throw new DataSourceException("there is no data source specified for the given Category: " + category.getId());
            }
            addDataSource(category, dataSource);
            // Every save confirms the category, so it is collected by takeUnconfirmed only after
            // its confirmation is reset, e.g. through setConfirmedAll(false).
            category.setConfirmed(true);
        }
    }

    private void removeDataSource(Category category, DataSource dataSource) {
        if (category != null && dataSource != null) {
            EnumSet<DataSource> bitmaskSet = getDataSources(category);
            bitmaskSet.remove(dataSource);
            setDataSources(category, bitmaskSet);
        }
    }

    private void addDataSource(Category category, DataSource dataSource) {
        if (category != null && dataSource != null) {
            EnumSet<DataSource> bitmaskSet = getDataSources(category);
            bitmaskSet.add(dataSource);
            setDataSources(category, bitmaskSet);
        }
    }

    private void setConfirmedLater(final Category category, final boolean confirmed) {
        Realm.Transaction transaction = new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                setConfirmed(category, confirmed, realm);
            }
        };
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    @Override
    public PersistedSession lookup(Category category) {
        // A category without a hash id leads to the key "CATEGORY/null".
        return findById(category.getHashId());
    }

    @Override
    public PersistedSession findById(String hashId) {
        PersistedSession result;
        // This follows the same rule as saveCategories, applied to cacheRealm: only a transaction
        // begun here is ended or rolled back here.
        boolean startaction = !cacheRealm.isInTransaction();
        if (startaction) {
            cacheRealm.beginTransaction();
        }
        try {
            // The realmId is the content type name, a slash and the hash id, e.g. "ab12" becomes
            // "CATEGORY/ab12". Lookup and creation use this same string, so repeated calls return
            // the entity created first.
            String convertedHashId = ContentType.CATEGORY.name() + "/" + hashId;
            result = cacheRealm.where(PersistedSession.class).equalTo("realmId", convertedHashId).findFirst();
            if (result == null) {
                PersistedSession entity = new PersistedSession();
                entity.setRealmId(convertedHashId);
                entity.setContentType(ContentType.CATEGORY);
                // The stored hashId is the plain value passed in, not the prefixed realmId.
                entity.setServerEntityId(hashId);  // only store the original hashId, the persisted realmId is artifical
                result = cacheRealm.copyToRealm(entity);
            }

            if (startaction) {
                cacheRealm.commitTransaction();
            }
        } catch (Throwable error) {
            if (startaction && cacheRealm.isInTransaction()) {
                cacheRealm.cancelTransaction();
            }
            throw error;
        }
        return result;
    }

    public Realm getCacheRealm() {
        return cacheRealm;
    }

    @Override
    public void close() {
        // Only realms opened by build() are closed, so a realm supplied through the builder stays
        // usable for its owner.
        if (ownsRealm) {
            realm.close();
        }
        if (ownsCacheRealm) {
            cacheRealm.close();
        }
    }

    private CategoryRepository() {}

    public static Builder builder() {
        return new Builder();
    }

    private static void setConfirmed(Category copy, boolean confirmed, Realm realm) {
        copy.setConfirmed(confirmed);
    }

    private static void writeBitmask(Category copy, EnumSet dataSourcesSet, Realm realm) {
        copy.setDataSourceBitmask(DataSource.getBitmask(dataSourcesSet));
    }

    public static final class Builder implements ConfigurableBuilder<Builder, CategoryRepository, Realm> {
        /**
         * The builder fills one repository instance, and build() returns that same instance on
         * every call.
         */
        private CategoryRepository repository;

        private Builder() {
            repository = new CategoryRepository();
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
        public Builder setAsyncRealm(Realm cacheRealm) {
            repository.cacheRealm = cacheRealm;
            return this;
        }

        @Override
        public CategoryRepository build() {
            // Without a given realm, build() opens one from the global configuration and marks it
            // owned, so close() will close it.
            if (repository.realm == null) {
                repository.realm = Realm.getInstance(AppGlobals.getDatabase().getRealmConfiguration());
                repository.ownsRealm = true;
            }
            // The cache realm follows the same rule and is owned independently of realm.
            if (repository.cacheRealm == null) {
                repository.cacheRealm = Realm.getInstance(AppGlobals.getDatabase().getCacheRealmConfiguration());
                repository.ownsCacheRealm = true;
            }
            return repository;
        }
    }
}
