/*
 * Stores Item objects in a Realm, tagging each saved item with the manager's DataSource in its
 * bitmask and marking it selected, and deletes items whose value field is null. Every write runs
 * inside a transaction already open on the Realm or in one started through executeTransaction. The
 * Builder opens the default Realm from AppGlobals when none is supplied, and close() closes only
 * that self-opened Realm.
 */
package app.realm2;

import android.util.Log;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.Collection;
import java.util.EnumSet;
import java.util.Iterator;

import app.data.ArticleStore;
import app.data.DataSource;

import errors.DataSourceException;

import de.elmenex.messeapp.core.AppGlobals;

public final class UserAnswerOptionManager implements ArticleStore {

    private Realm realm;
    private DataSource dataSource;
    private boolean closeRealm;

    public static final class Builder implements app.data.Builder<Builder, UserAnswerOptionManager, Realm> {

        /**
         * build returns this same instance on every call.
         */
        private UserAnswerOptionManager manager = new UserAnswerOptionManager();

        private Builder() {
        }

        public Builder setDataSource(DataSource dataSource) {
            manager.dataSource = dataSource;
            return this;
        }

        @Override
        public Builder setRealm(Realm realm) {
            manager.realm = realm;
            return this;
        }

        @Override
        public UserAnswerOptionManager build() {
            if (manager.realm == null) {
                manager.realm = Realm.getInstance(
								AppGlobals.getDatabase().getRealmConfig()
                );
                manager.closeRealm = true;
            }
            return manager;
        }
    }

    private UserAnswerOptionManager() {
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * A null collection is ignored. An item with no data source, saved by a manager without one,
     * throws DataSourceException; inside executeTransaction that rolls back the whole batch, while
     * inside a caller's open transaction the caller must handle it.
     */
    public void save(final Collection<Item> items) {
        if (items == null) {
            return;
        }
        Realm.Transaction transaction = realm -> UserAnswerOptionManager.this.saveInTransaction(items, realm);
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    public void deleteInvalid() {
        Realm.Transaction transaction = realm -> deleteInvalidEntries(realm);
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    /**
     * Logs each entry matched by isNull("value"), then calls deleteAllFromRealm() on the whole result.
     */
    private static void deleteInvalidEntries(Realm realm) {
        final RealmQuery<Item> query = realm.where(Item.class).isNull("value");
        final RealmResults<Item> results = query.findAll();
        // Logging needs its own pass before deleteAllFromRealm, because deleted objects can no
        // longer be read.
        final Iterator<Item> itr = results.iterator();
        while (itr.hasNext()) {
            final Item invalidItem = itr.next();
            Log.w("UserAnswerOption", "deleting invalid entry: " + invalidItem.getRealmId());
        }
        results.deleteAllFromRealm();
    }

    /**
     * checkAndMark runs before insertOrUpdate, so stored items carry their data source and are selected.
     */
    private void saveInTransaction(Collection<Item> items, Realm realm) {
        checkAndMark(items);
        realm.insertOrUpdate(items);
    }

    private void checkAndMark(final Collection<Item> items) {
        for (final Item item : items) {
            // When the manager has no source, an item that already carries one passes with its
            // bitmask unchanged; otherwise the manager's source is added to the existing ones.
            if (dataSource == null && getDataSources(item).isEmpty()) {
                throw new DataSourceException("there is no data source specified for the given UserAnswerOption: " + item.getId());
            }
            addDataSource(item, dataSource);
            item.setSelected(true);
        }
    }

    private void addDataSource(Item item, DataSource dataSource) {
        if (item != null && dataSource != null) {
            final EnumSet<DataSource> dataSources = getDataSources(item);
            dataSources.add(dataSource);
            updateDataSources(item, dataSources);
        }
    }

    /**
     * Replaces the item's whole bitmask with the set; when called during save the Realm is already
     * in a transaction, so it runs inline before insertOrUpdate stores the item.
     */
    public void updateDataSources(Item item, EnumSet<DataSource> set) {
        Realm.Transaction transaction = realm -> setBitmaskInRealm(item, set, realm);
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    private static void setBitmaskInRealm(Item item, EnumSet set, Realm realm) {
        item.setBitmask(
                DataSource.getBitmask(
                        set
                )
        );
    }

    /**
     * addDataSource adds to the set decoded here and writes it back through updateDataSources.
     */
    public EnumSet<DataSource> getDataSources(Item item) {
        return DataSource.parseBitmask(
                item.getBitmask()
        );
    }

    @Override
    public void close() {
        if (closeRealm) {
            realm.close();
        }
    }

    /**
     * When build opened this Realm, it stays owned by the manager and is closed by close().
     */
    public Realm getRealm() {
        return realm;
    }
}
