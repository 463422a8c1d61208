/*
 * Stores products in one Realm and per-product session records in a second Realm, scoping enable,
 * disable and deletion to an optional data source filter. Each product's sources live as an
 * integer bitmask that getDataSources parses into an EnumSet and setDataSources writes back.
 * Saving merges the stored product's sources and timestamp into the incoming copies, adds the
 * filter's source and marks them enabled before writing. Public write methods join a transaction
 * already open on the product Realm or open their own. Instances come only from the builder, which
 * opens any Realm not supplied and records ownership so close shuts just those.
 */
package data.product;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import app.storage.PersistedSession;
import app.content.ContentType;
import de.elmenex.messeapp.core.AppGlobals;
import app.data.ArticleStore;
import app.data.ConfigurableBuilder;
import app.data.DataSource;
import app.data.EntityLookup;
import errors.DataSourceException;

import org.jetbrains.annotations.Contract;

public final class ProductRepository implements ArticleStore, EntityLookup<ProductRealm, PersistedSession> {

    //region Members
    private Realm sourceRealm;
    /**
     * Realm holding ProductRealm rows; every product query and transaction in this class runs on
     * it, while session records use sourceRealm.
     */
    private Realm productRealm;
    /**
     * Optional source that saves add and the unconfirmed cleanup removes; when null,
     * insertProducts requires each product to carry a source already, and handleUnconfirmed
     * refuses to run.
     */
    private DataSource dataSourceFilter;
    /**
     * True only when build opened the Realm itself; close checks these flags so a Realm supplied
     * by the caller stays open.
     */
    private boolean ownsProductRealm;
    private boolean ownsSourceRealm;

    //endregion

    //region Save and update data
    private void insertProducts(Collection<ProductRealm> productList) {
        for (ProductRealm product : productList) {
            // With no filter, a product without any source throws DataSourceException, which stops
            // the loop, so products after it in the collection are not processed.
            if (dataSourceFilter == null) {
                EnumSet<DataSource> sources = getDataSources(product);
                if (sources.isEmpty())
                    throw new DataSourceException("there is no data source specified for the given Product: " + product.getId());
            }
            // Looks up the stored row with the same primary key; for a new product this is null
            // and the merge below does nothing.
            ProductRealm actualProduct = productRealm.where(ProductRealm.class).equalTo("realmId", product.getRealmId()).findFirst();
            // Example: stored sources {A} and incoming {B} become {A, B} on the incoming product,
            // and the stored timestamp replaces the incoming one.
            copyBitmaskAndTimestamp(actualProduct, product);
            // Adds the filter's source, so with filter C the example above ends as {A, B, C}; a
            // null filter leaves the set unchanged.
            addDataSource(product, dataSourceFilter);
            // Sets the confirmed field, which keeps the product out of handleUnconfirmed's cleanup
            // until something sets it false again.
            product.setEnabled(true);
        }
    }

    /**
     * A null product or source leaves the bitmask unchanged; adding a source that is already
     * present also changes nothing, because an EnumSet holds each value once.
     */
    private void addDataSource(ProductRealm product, DataSource dataSource) {
        if (product == null || dataSource == null) {
            return;
        }
        EnumSet<DataSource> dataSources = getDataSources(product);
        dataSources.add(dataSource);
        setDataSources(product, dataSources);
    }

    /**
     * Unions the stored product's sources into the target and copies its timestamp; only the
     * target is written.
     */
    private void copyBitmaskAndTimestamp(ProductRealm actualProduct, ProductRealm targetProduct) {
        if (actualProduct == null || targetProduct == null)
            return;

        EnumSet<DataSource> sources = getDataSources(targetProduct);
        sources.addAll(getDataSources(actualProduct));
        setDataSources(targetProduct, sources);
        targetProduct.setTimestamp(actualProduct.getTimestamp());
    }

    private void saveProductsInRealm(Collection<ProductRealm> productList, Realm realm) {
        insertProducts(productList);
        // Runs after insertProducts, so insertOrUpdate receives the products with their adjusted timestamp,
        // sources and enabled flag.
        realm.insertOrUpdate(productList);
    }

    /**
     * Runs the unconfirmed cleanup over every product and returns the detached copies of the
     * products it deleted, not the stored products; it throws DataSourceException when no filter
     * is set.
     */
    public List<ProductRealm> findAll() {
        return handleUnconfirmed(productRealm.where(ProductRealm.class));
    }

    /**
     * @param productList list of products
     */
    public void saveAll(final Collection<ProductRealm> productList) {
        // A null collection is ignored; an empty one still runs a transaction that writes nothing.
        if (productList == null)
            return;

        final Realm.Transaction transaction = realm -> saveProductsInRealm(productList, realm);

        // Joins a transaction already open on productRealm rather than starting another, because
        // Realm does not allow beginning a second transaction on an instance that is already in
        // one.
        if (productRealm.isInTransaction()) {
            transaction.execute(productRealm);
        } else {
            productRealm.executeTransaction(transaction);
        }
    }

    /**
     * @param product the product
     *
     * @return product
     */
    @Contract("null -> null")
    public ProductRealm saveOne(ProductRealm product) {
        // The single product goes through saveAllAndGet, and its managed copy is returned; null
        // input or an empty result gives null.
        if (product == null)
            return null;
        Set<ProductRealm> productList = Collections.singleton(product);
        List<ProductRealm> returnList = saveAllAndGet(productList);
        if (returnList == null || returnList.isEmpty())
            return null;
        return returnList.get(0);
    }

    @Contract("null -> null")
    public List<ProductRealm> saveAllAndGet(Collection<ProductRealm> productList) {
        if (productList == null)
            return null;

        // Records whether this call opened the transaction, so it commits or cancels only its own
        // and leaves a caller's outer transaction open.
        boolean hasToCommit = false;

        if (!productRealm.isInTransaction()) {
            productRealm.beginTransaction();
            hasToCommit = true;
        }
        try {
            insertProducts(productList);
            // Returns managed Realm copies rather than the objects passed in, so callers should
            // use the returned list for live data.
            List<ProductRealm> returnList = productRealm.copyToRealmOrUpdate(productList);
            if (hasToCommit)
                productRealm.commitTransaction();

            return returnList;
        } catch (Throwable t) {
            // cancel transaction if necessary
            if (hasToCommit && productRealm.isInTransaction())
                productRealm.cancelTransaction();
            // Rethrows the original throwable after any cancel, so a DataSourceException from
            // insertProducts reaches the caller with nothing from this call committed.
            throw t;
        }
    }

    /**
     * A successful lookup also marks the stored product enabled, inside its own transaction unless
     * one is open; a miss returns null and writes nothing.
     */
    public ProductRealm findByRealmId(String realmId) {
        ProductRealm result = productRealm.where(ProductRealm.class).equalTo("realmId", realmId).findFirst();
        if (result != null)
            updateEnabled(result, true);

        return result;
    }

    /**
     * Clears one source; removing a source the product does not have leaves the bitmask unchanged.
     */
    private void removeDataSource(ProductRealm product, DataSource dataSource) {
        if (product == null || dataSource == null) {
            return;
        }
        EnumSet<DataSource> dataSources = getDataSources(product);
        dataSources.remove(dataSource);
        setDataSources(product, dataSources);
    }

    /**
     * Set the "enabled" flag of the given product.
     *
     * @param product a detached product
     * @param enabled new enabled state
     */
    private void updateEnabled(final ProductRealm product, final boolean enabled) {
        final Realm.Transaction transaction = realm -> applyEnabled(product, enabled, realm);
        if (productRealm.isInTransaction()) {
            transaction.execute(this.productRealm);
        } else {
            productRealm.executeTransaction(transaction);
        }
    }

    /**
     * The realm parameter is unused; the flag is set on the product object that was passed in.
     */
    private static void applyEnabled(ProductRealm product, boolean enabled, Realm sourceRealm) {
        product.setEnabled(enabled);
    }

    /**
     * Set the "enabled" flag of all products
     */
    public void setEnabledForAll(boolean enabled) {
        // With a filter set, only products carrying that source change; the rest keep their flag.
        setEnabledForQuery(enabled, productRealm.where(ProductRealm.class));
    }

    /**
     * Set the "enabled" flag of the products as returned by the given query
     *
     * @param enabled whether tho matching products should be active or not
     * @param query input {@link RealmQuery}
     */
    public void setEnabledForQuery(final boolean enabled, final RealmQuery<ProductRealm> query) {
        final Realm.Transaction transaction = realm -> applyDataSourceFilter(query, enabled, realm);
        if (productRealm.isInTransaction()) {
            transaction.execute(productRealm);
        } else {
            productRealm.executeTransaction(transaction);
        }
    }

    private void applyDataSourceFilter(RealmQuery<ProductRealm> query, boolean enabled, Realm sourceRealm) {
        RealmResults<ProductRealm> matches = query.findAll();
        // instead of mark all the given query products as inactive, we only have to mark those that match the dataSourceFilter
        for (ProductRealm productRealm : matches) {
            // With a null filter every match changes; with filter B, a product holding {A, B}
            // changes, while one holding only {A} keeps its flag.
            if ((dataSourceFilter == null || getDataSources(productRealm).contains(dataSourceFilter)))
                productRealm.setEnabled(enabled);
        }
    }

    //endregion

    public List<ProductRealm> handleUnconfirmed(final RealmQuery<ProductRealm> query) {
        // A filter is required because the cleanup removes exactly that source from each
        // unconfirmed product.
        if (dataSourceFilter == null)
            throw new DataSourceException("handleUnconfirmedData needs a data source");

        // Filled inside the transaction lambda and returned afterwards; it stays empty when
        // nothing was deleted.
        final List<ProductRealm> products = new ArrayList<>();
        final Realm.Transaction transaction = realm -> handleUnconfirmedInRealm(query, products, realm);

        if (productRealm.isInTransaction()) {
            transaction.execute(productRealm);
        } else {
            productRealm.executeTransaction(transaction);
        }
        return products;
    }

    private void handleUnconfirmedInRealm(RealmQuery<ProductRealm> query, List<ProductRealm> products, Realm sourceRealm) {
        // Adds confirmed == false to the caller's query object itself, so that query is narrowed
        // after this call.
        RealmResults<ProductRealm> unconfirmedStatement = query.equalTo("confirmed", false).findAll();
        for (ProductRealm product : unconfirmedStatement) {
            removeDataSource(product, dataSourceFilter);
            // A product that still has another source is kept and not returned. Only products left
            // with no source get an copyFromRealm copy in the result before Ga is called on them.
            if (getDataSources(product).isEmpty()) {
                // copyFromRealm with depth 0 copies only the product's own fields, and it must run
                // before deleteFromRealm, which invalidates the managed row.
                products.add(sourceRealm.copyFromRealm(product, 0));
                product.deleteFromRealm();
            }
        }
    }

    /**
     * <p>builder.</p>
     *
     * @return a {@link ProductRepositoryBuilder} object.
     */
    public static ProductRepositoryBuilder builder() {
        return new ProductRepositoryBuilder();
    }

    /**
     * Fills one repository field by field; setRealm and setAsyncRealm map onto the product and
     * source Realm respectively.
     */
    public static final class ProductRepositoryBuilder implements ConfigurableBuilder<ProductRepositoryBuilder, ProductRepository, Realm> {

        //region Members
        private ProductRepository repository;
        //endregion

        private ProductRepositoryBuilder() {
            repository = new ProductRepository();
        }

        /**
         * <p>setDataSource.</p>
         *
         * @param dataSource a {@link DataSource} object.
         *
         * @return a {@link ProductRepositoryBuilder} object.
         */
        public ProductRepositoryBuilder setDataSource(DataSource dataSource) {
            // Null leaves the repository unfiltered.
            repository.dataSourceFilter = dataSource;
            return this;
        }

        @Override
        public ProductRepositoryBuilder setRealm(Realm realm) {
            return setProductRealm(realm);
        }

        @Override
        public ProductRepositoryBuilder setAsyncRealm(Realm realm) {
            return setSourceRealm(realm);
        }

        public ProductRepositoryBuilder setProductRealm(Realm productRealm) {
            repository.productRealm = productRealm;
            return this;
        }

        public ProductRepositoryBuilder setSourceRealm(Realm sourceRealm) {
            repository.sourceRealm = sourceRealm;
            return this;
        }

        @Override
        public ProductRepository build() {
            // A product Realm that was not supplied is opened from the main configuration and
            // marked as owned, so close releases it.
            if (repository.productRealm == null) {
                repository.productRealm = Realm.getInstance(AppGlobals.getDatabase()
                    .getRealmConfiguration());
                repository.ownsProductRealm = true;
            }
            if (repository.sourceRealm == null) {
                // The session Realm defaults to the cache configuration in the same way.
                repository.sourceRealm = Realm.getInstance(AppGlobals.getDatabase()
                    .getCacheRealmConfiguration());
                repository.ownsSourceRealm = true;
            }

            // Returns the same instance the setters change, so a setter called after build still
            // changes this repository.
            return repository;
        }
    }

    //region EntityLookup Implementation

    @Override
    public PersistedSession lookup(ProductRealm productRealm) {
        return getSourceFor(productRealm);
    }

    @Override
    public PersistedSession findById(String entityRealmKey) {
        return getOrCreateSource(entityRealmKey);
    }

    /**
     * The user-content entry of the product with the given key, created when there is none.
     */
    public PersistedSession getOrCreateSource(String entityRealmKey) {
        // Uses the same transaction bookkeeping as saveAllAndGet, but on sourceRealm.
        boolean hasToCommit = false;

        if (!sourceRealm.isInTransaction()) {
            sourceRealm.beginTransaction();
            hasToCommit = true;
        }

        try {
            final ContentType   c = ContentType.PRODUCT;
            // The key is the content type name plus the entity key; product key 42 gives
            // PRODUCT/42.
            String sourceKey  = c.name()+"/"+entityRealmKey;
            PersistedSession s = sourceRealm.where(PersistedSession.class)
                .equalTo("realmId", sourceKey)
                .findFirst();
            // A missing session is created with that key, type and entity id; copyToRealm's
            // managed result replaces the unmanaged object, so the caller always gets a stored
            // row.
            if (s == null) {
                s = new PersistedSession();
                s.setRealmId(sourceKey);
                s.setContentType(c);
                s.setEntityId(entityRealmKey);
                s = sourceRealm.copyToRealm(s);
            }
            if (hasToCommit) sourceRealm.commitTransaction();

            return s;
        } catch (Throwable t) {
            if (hasToCommit && sourceRealm.isInTransaction()) sourceRealm.cancelTransaction();
            throw t;
        }
    }

    /**
     * The product must be non-null; its session is keyed by the product's realmId.
     */
    public PersistedSession getSourceFor(ProductRealm productRealm) {
        return getOrCreateSource(productRealm.getRealmId());
    }
    //endregion

    @Override
    public void close() {
        // Only Realms that build opened are closed; Realms the caller supplied remain the caller's
        // to close.
        if (ownsProductRealm) {
            productRealm.close();
        }
        if (ownsSourceRealm) {
            sourceRealm.close();
        }
    }

    /**
     * <p>setDataSources.</p>
     *
     * @param product a {@link ProductRealm} object.
     * @param dataSources a {@link EnumSet} object.
     */
    public void setDataSources(final ProductRealm product, final EnumSet<DataSource> dataSources) {
        // Persists the whole set as a bitmask on the product, joining an open transaction when
        // there is one.
        final Realm.Transaction transaction = realm -> applyDataSourceBitmask(product, dataSources, realm);
        if (productRealm.isInTransaction()) {
            transaction.execute(productRealm);
        } else {
            productRealm.executeTransaction(transaction);
        }
    }

    /**
     * <p>getDataSources.</p>
     *
     * @param product a {@link ProductRealm} object.
     *
     * @return a {@link EnumSet} object.
     */
    public EnumSet<DataSource> getDataSources(ProductRealm product) {
        // Callers in this class change the returned set and pass it to setDataSources; changing it
        // alone stores nothing.
        return DataSource.parseBitmask(product.getBitmask());
    }

    //region getter / setter

    /**
     * <p>getSourceRealm.</p>
     *
     * @return a {@link Realm} object.
     */
    public Realm getSourceRealm() {
        return sourceRealm;
    }

    /**
     * The realm parameter is unused; DataSource.getBitmask packs the whole set into one int.
     */
    private static void applyDataSourceBitmask(final ProductRealm product, EnumSet dataSources, Realm sourceRealm) {
        product.setBitmask(DataSource.getBitmask(dataSources));
    }

    //endregion

    private ProductRepository() {
        // private constructor for builder
    }

}
