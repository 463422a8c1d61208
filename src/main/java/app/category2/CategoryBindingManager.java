/*
 * Stores CategoryBinding rows in a Realm and records the DataSource set of each binding as its int
 * bitmask. The builder injects or opens the Realm and sets an optional source, and close() closes
 * only a Realm that build() opened. saveBindings fills missing ids from the category and entity,
 * adds the manager's source, marks each binding confirmed, then inserts or updates it. The confirm
 * setters can clear the flags first. loadUnconfirmedBindings then removes this source from
 * bindings that are still unconfirmed and deletes those left with no source. Every write joins the
 * caller's open transaction or starts one of its own.
 */
package app.category2;

import android.util.Log;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;

import app.data.ArticleStore;
import app.data.Builder;
import app.data.DataSource;

import errors.DataSourceException;

import util.Hashing;

import de.elmenex.messeapp.core.AppGlobals;

public final class CategoryBindingManager implements ArticleStore {

    /**
     * Either injected through the builder or opened by build(). Every method uses it.
     */
    private Realm realm;
    /**
     * Added on save and removed on sweep. When it is null, sweeps throw and the query-based
     * confirm setters change every binding.
     */
    private DataSource dataSource;
    /**
     * True only when build() opened the Realm itself.
     */
    private boolean ownsRealm;

    private CategoryBindingManager() {
    }

    public static CategoryBindingManagerBuilder newBuilder() {
        return new CategoryBindingManagerBuilder();
    }

    /**
     * Bindings whose category link is null are logged by id and then deleted as one batch. This
     * needs an open transaction, which cleanupInvalidBindings supplies.
     */
    private static void deleteInvalidBindings(Realm realm) {
        RealmResults<CategoryBinding> invalidItems = realm
            .where(CategoryBinding.class)
            .isNull("category")
            .findAll();
        for (CategoryBinding invalidEntry : invalidItems) {
            Log.w("CategoryBinding", "deleting invalid entry: " + invalidEntry.getId());
        }
        invalidItems.deleteAllFromRealm();
    }

    public void updateHash(CategoryBinding binding) {
        // getCategory() must be non-null or this throws NullPointerException. Two bindings of one category
        // with the same label get the same id.
        String id = Hashing.hash(binding.getCategory().getId() + binding.getEntityId());
        binding.setId(id);
    }

    /**
     * Wraps the bitmask write in a transaction unless one is open. Inside validateBindings it only
     * sets a field on an object that is not yet in the Realm.
     */
    public void storeDataSources(CategoryBinding binding, EnumSet<DataSource> sources) {
        Realm.Transaction transaction = realm -> applyBitmask(binding, sources, realm);
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    /**
     * Sets the flag on every binding passed in, with no data-source filter, unlike
     * applyConfirmedForQuery. Only managed bindings keep the change in the Realm.
     */
    public void setConfirmedForBindings(boolean confirmed, Collection<CategoryBinding> bindings) {
        Realm.Transaction transaction = realm -> setConfirmedForCollection(bindings, confirmed, realm);
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    /**
     * The query covers every binding, so with a data source set only the bindings carrying that
     * source change.
     */
    public void setAllConfirmed(boolean confirmed) {
        RealmQuery<CategoryBinding> query = realm.where(CategoryBinding.class);
        applyConfirmedForQuery(confirmed, query);
    }

    /**
     * The query covers all bindings, but loadUnconfirmedBindings narrows it to unconfirmed ones.
     * The result is only the bindings deleted for having no source left.
     */
    public List<CategoryBinding> loadAllBindings() {
        RealmQuery<CategoryBinding> query = realm.where(CategoryBinding.class);
        return loadUnconfirmedBindings(query);
    }

    public void applyConfirmedForQuery(boolean confirmed, RealmQuery<CategoryBinding> query) {
        Realm.Transaction transaction = realm -> setConfirmedFlags(query, confirmed, realm);
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    /**
     * A null collection does nothing. insertOrUpdate returns nothing and leaves the passed objects
     * unmanaged, so later changes to them are not stored.
     */
    public void saveBindings(Collection<CategoryBinding> bindings) {
        if (bindings == null) {
            return;
        }
        Realm.Transaction transaction = realm -> writeBindings(bindings, realm);
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    public void cleanupInvalidBindings() {
        Realm.Transaction transaction = realm -> deleteInvalidBindings(realm);
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    public EnumSet<DataSource> getDataSources(CategoryBinding binding) {
        return DataSource.parseBitmask(binding.getDataSourceBitmask());
    }

    /**
     * Throws before any write when no source is set. Returns detached copies of the deleted
     * bindings. Bindings that keep another source stay stored, with this manager's bit cleared.
     */
    public List<CategoryBinding> loadUnconfirmedBindings(RealmQuery<CategoryBinding> query) {
        if (dataSource == null) {
            throw new DataSourceException("handleUnconfirmedData needs a data source");
        }
        final List<CategoryBinding> bindingsToRemove = new ArrayList<>();
        Realm.Transaction transaction = realm -> collectUnconfirmed(query, bindingsToRemove, realm);
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
        return bindingsToRemove;
    }

    @Override
    public void close() {
        if (ownsRealm) {
            realm.close();
        }
    }

    private static void applyBitmask(CategoryBinding binding, EnumSet sources, Realm realm) {
        binding.setDataSourceBitmask(DataSource.getBitmask(sources));
    }

    // removes the current data source; bindings left without any source are deleted and returned as copies
    private void collectUnconfirmed(
        RealmQuery<CategoryBinding> query,
        List<CategoryBinding> bindingsToRemove,
        Realm realm) {
        // The confirmed-false filter keeps bindings confirmed by the latest save out of the sweep.
        RealmResults<CategoryBinding> unconfirmedItems = query
            .equalTo("confirmed", Boolean.FALSE)
            .findAll();
        for (CategoryBinding unconfirmedItem : unconfirmedItems) {
            removeDataSource(unconfirmedItem, dataSource);
            if (getDataSources(unconfirmedItem).isEmpty()) {
                // The copy must come before deleteFromRealm, since a deleted object can no longer
                // be read. Depth 0 leaves the copy's category link null.
                bindingsToRemove.add(realm.copyFromRealm(unconfirmedItem, 0));
                unconfirmedItem.deleteFromRealm();
            }
        }
    }

    private void writeBindings(Collection bindings, Realm realm) {
        // Validation first, so ids, source bits and the confirmed flag are set on the objects
        // before they reach insertOrUpdate.
        validateBindings(bindings);
        realm.insertOrUpdate(bindings);
    }

    private static void setConfirmedForCollection(
        Collection bindings, boolean confirmed, Realm realm) {
        // The collection is raw, so any element that is not a CategoryBinding throws
        // ClassCastException at the cast.
        for (Object binding : bindings) {
            ((CategoryBinding) binding).setConfirmed(confirmed);
        }
    }

    private void setConfirmedFlags(
        RealmQuery<CategoryBinding> query, boolean confirmed, Realm realm) {
        RealmResults<CategoryBinding> unconfirmedItems = query.findAll();
        for (CategoryBinding item : unconfirmedItems) {
            // A null dataSource matches every binding.
            if (dataSource == null || getDataSources(item).contains(dataSource)) {
                item.setConfirmed(confirmed);
            }
        }
    }

    private void addDataSource(CategoryBinding binding, DataSource dataSource) {
        if (binding == null || dataSource == null) {
            return;
        }
        EnumSet<DataSource> dataSources = getDataSources(binding);
        dataSources.add(dataSource);
        storeDataSources(binding, dataSources);
    }

    private void removeDataSource(CategoryBinding binding, DataSource dataSource) {
        if (binding == null || dataSource == null) {
            return;
        }
        EnumSet<DataSource> dataSources = getDataSources(binding);
        dataSources.remove(dataSource);
        storeDataSources(binding, dataSources);
    }

    /**
     * Worked case: with no manager source, a binding whose bitmask decodes to an empty set throws,
     * after earlier bindings in the loop were already changed. A binding that already has a source
     * is confirmed without gaining a new bit.
     */
    private void validateBindings(Collection<CategoryBinding> bindings) {
        for (CategoryBinding binding : bindings) {
            // An existing id is kept. Otherwise updateHash needs the category to be set.
            if (binding.getId() == null) {
                updateHash(binding);
            }
            if (dataSource == null && getDataSources(binding).isEmpty()) {
                throw new DataSourceException(
                    "there is no data source specified for the given CategoryBinding: " + binding
                        .getId());
            }
            // Returns at once when dataSource is null, leaving the stored bits unchanged.
            addDataSource(binding, dataSource);
            binding.setConfirmed(true);
        }
    }

    public static final class CategoryBindingManagerBuilder implements Builder<CategoryBindingManagerBuilder, CategoryBindingManager, Realm> {

        private CategoryBindingManager manager;

        private CategoryBindingManagerBuilder() {
            manager = new CategoryBindingManager();
        }

        public CategoryBindingManagerBuilder setDataSource(DataSource dataSource) {
            manager.dataSource = dataSource;
            return this;
        }

        @Override
        public CategoryBindingManagerBuilder setRealm(Realm injection) {
            manager.realm = injection;
            return this;
        }

        @Override
        public CategoryBindingManager build() {
            // Only this path sets ownsRealm, so close() leaves an injected Realm open.
            if (manager.realm == null) {
                manager.realm = Realm.getInstance(AppGlobals.getDatabase().getRealmConfiguration());
                manager.ownsRealm = true;
            }
            return manager;
        }
    }
}
