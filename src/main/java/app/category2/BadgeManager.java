/*
 * Stores TypedItem badges in a Realm and records which DataSource values each badge came from, as
 * an int bitmask in the badge's dataSources field. The builder takes an optional data source and
 * an optional Realm. If no Realm is injected, build() opens one from the app database
 * configuration, and only in that case does close() close it. saveBadges marks each saved badge
 * confirmed and adds the manager's source. Calling setAllConfirmed(false), then saving the current
 * badges, then loadUnconfirmedBadges removes this source from badges that were not saved again,
 * and deletes any badge left with no source. Every write joins the caller's open transaction or
 * runs in one of its own.
 */
package app.category2;

import android.util.Log;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import app.data.ArticleStore;
import app.data.Builder;
import app.data.DataSource;

import errors.DataSourceException;

import util.Hashing;

import de.elmenex.messeapp.core.AppGlobals;

import org.jetbrains.annotations.Contract;

public final class BadgeManager implements ArticleStore {

    /**
     * Every method uses this Realm. It is either injected through the builder or opened by
     * build().
     */
    private Realm realm;
    /**
     * The source that saves add and sweeps remove. When it is null, saves only accept badges that
     * already carry a source, sweeps throw, and the confirm setters change every badge.
     */
    private DataSource dataSource;
    /**
     * True only when build() opened the Realm, so an injected Realm is left for its owner to
     * close.
     */
    private boolean ownsRealm;

    private BadgeManager() {
    }

    public static BadgeManagerBuilder newBuilder() {
        return new BadgeManagerBuilder();
    }

    /**
     * Decodes the stored int into a set. Changing the returned set does not change the badge until
     * storeDataSources writes it back, which is what addDataSource and removeDataSource do.
     */
    public EnumSet<DataSource> getDataSources(TypedItem item) {
        return DataSource.parseBitmask(item.dataSources);
    }

    /**
     * Logs each badge that has a null typeName by its realmId, then deletes them all at once. This
     * needs an open write transaction, which cleanupInvalidBadges supplies.
     */
    private static void deleteInvalidEntries(Realm realm) {
        RealmResults<TypedItem> invalidItems = realm.where(TypedItem.class).isNull("typeName").findAll();
        for (TypedItem invalidEntry : invalidItems) {
            Log.w("Badge", "deleting invalid entry: " + invalidEntry.realmId);
        }
        invalidItems.deleteAllFromRealm();
    }

    /**
     * Builds the primary key from the name, the type name and the four colour values. Two badges
     * that match in all six values get the same realmId, so copyToRealmOrUpdate stores them as one
     * row.
     */
    public void updateHash(TypedItem item) {
        String id = Hashing.hash(item.getName() + item.typeName + item.getTextColor() + item.getFillColor() + item.getBorderColor() + item.getBoothColor());
        item.realmId = id;
    }

    /**
     * With a data source set, only badges whose bitmask contains that source are changed. The
     * query itself runs inside the transaction.
     */
    public void setConfirmedForQuery(boolean confirmed, RealmQuery<TypedItem> query) {
        Realm.Transaction transaction = realm -> setConfirmedFlag(query, confirmed, realm);
        // The work runs directly when isInTransaction() is true and goes through executeTransaction otherwise. Every write
        // method below follows the same pattern.
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    /**
     * Validation runs before the copy. It fills missing ids, adds the manager's source and sets
     * confirmed on the objects passed in. The returned list holds the managed copies, and a null
     * input returns null without touching the Realm.
     */
    @Contract("null -> null")
    public List<TypedItem> saveBadges(Collection<TypedItem> badges) {
        if (badges == null) {
            return null;
        }
        // only a transaction opened here is committed or cancelled here
        boolean commit = false;
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
            commit = true;
        }
        try {
            validateBadges(badges);
            List<TypedItem> result = realm.copyToRealmOrUpdate(badges);
            if (commit) {
                realm.commitTransaction();
            }
            return result;
        } catch (Throwable throwable) {
            if (commit && realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            throw throwable;
        }
    }

    @Contract("null -> null")
    public TypedItem saveBadge(TypedItem badge) {
        if (badge == null) {
            return null;
        }
        // Wrapping the badge in a one-element collection gives it the same validation and
        // transaction handling as a batch. get(0) is its managed copy.
        List<TypedItem> result = saveBadges(Collections.singleton(badge));
        return result != null && !result.isEmpty() ? result.get(0) : null;
    }

    /**
     * Runs over every badge, limited to the manager's source when one is set. Setting false here
     * before saving again is what lets loadAllUnconfirmed find the badges that went stale.
     */
    public void setAllConfirmed(boolean confirmed) {
        setConfirmedForQuery(confirmed, realm.where(TypedItem.class));
    }

    public List<TypedItem> loadAllUnconfirmed() {
        return loadUnconfirmedBadges(realm.where(TypedItem.class));
    }

    /**
     * Throws before any write when no source is set. The returned copies stay readable after their
     * rows are deleted. Badges that still have another source are kept, with this source's bit
     * cleared.
     */
    public List<TypedItem> loadUnconfirmedBadges(RealmQuery<TypedItem> query) {
        if (dataSource == null) {
            throw new DataSourceException("handleUnconfirmedData needs a data source");
        }
        List<TypedItem> badgesToRemove = new ArrayList<>();
        Realm.Transaction transaction = realm -> collectUnconfirmed(query, badgesToRemove, realm);
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
        return badgesToRemove;
    }

    public void cleanupInvalidBadges() {
        Realm.Transaction transaction = realm -> deleteInvalidEntries(realm);
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    /**
     * Called from addDataSource and removeDataSource while a transaction is already open, so the
     * isInTransaction branch keeps the write from nesting a second transaction.
     */
    public void storeDataSources(TypedItem item, EnumSet<DataSource> sources) {
        Realm.Transaction transaction = realm -> applyBitmask(item, sources, realm);
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    @Override
    public void close() {
        if (ownsRealm) {
            realm.close();
        }
    }

    private static void applyBitmask(TypedItem item, EnumSet sources, Realm realm) {
        item.dataSources = DataSource.getBitmask(sources);
    }

    // removes the current data source; entries left without any source are deleted and returned as copies
    private void collectUnconfirmed(
        RealmQuery<TypedItem> query, List<TypedItem> badgesToRemove, Realm realm) {
        // Only badges whose confirmed column is false are swept, so badges confirmed by the latest
        // save survive.
        RealmResults<TypedItem> unconfirmedItems = query.equalTo("confirmed", Boolean.FALSE).findAll();
        for (TypedItem unconfirmedItem : unconfirmedItems) {
            removeDataSource(unconfirmedItem, dataSource);
            if (getDataSources(unconfirmedItem).isEmpty()) {
                // The copy is taken before deleteFromRealm because a deleted managed object can no
                // longer be read. Depth 0 copies only the badge's own fields.
                badgesToRemove.add(realm.copyFromRealm(unconfirmedItem, 0));
                unconfirmedItem.deleteFromRealm();
            }
        }
    }

    private void setConfirmedFlag(RealmQuery<TypedItem> query, boolean confirmed, Realm realm) {
        RealmResults<TypedItem> unconfirmedItems = query.findAll();
        for (TypedItem item : unconfirmedItems) {
            // A null dataSource matches every badge.
            if (dataSource == null || getDataSources(item).contains(dataSource)) {
                item.confirmed = confirmed;
            }
        }
    }

    private void addDataSource(TypedItem item, DataSource dataSource) {
        if (item == null || dataSource == null) {
            return;
        }
        EnumSet<DataSource> dataSources = getDataSources(item);
        dataSources.add(dataSource);
        storeDataSources(item, dataSources);
    }

    private void removeDataSource(TypedItem item, DataSource dataSource) {
        if (item == null || dataSource == null) {
            return;
        }
        EnumSet<DataSource> dataSources = getDataSources(item);
        dataSources.remove(dataSource);
        storeDataSources(item, dataSources);
    }

    /**
     * Worked case: with no manager source, a badge whose bitmask decodes to an empty set throws.
     * Badges earlier in the loop have already been changed by then.
     */
    private void validateBadges(Collection<TypedItem> badges) {
        for (TypedItem badge : badges) {
            // Only a missing id is computed, so a badge keeps the id it already has even after its
            // colours change.
            if (badge.realmId == null) {
                updateHash(badge);
            }
            if (dataSource == null && getDataSources(badge).isEmpty()) {
                throw new DataSourceException(
                    "there is no data source specified for the given Badge: " + badge.getId());
            }
            // Returns at once when dataSource is null, which leaves the badge's existing bits as
            // they were.
            addDataSource(badge, dataSource);
            badge.confirmed = true;
        }
    }

    public static final class BadgeManagerBuilder implements Builder<BadgeManagerBuilder, BadgeManager, Realm> {

        private BadgeManager manager;

        private BadgeManagerBuilder() {
            // Each setter writes into this single manager, so repeated build() calls return the
            // same instance.
            manager = new BadgeManager();
        }

        public BadgeManagerBuilder setDataSource(DataSource dataSource) {
            manager.dataSource = dataSource;
            return this;
        }

        @Override
        public BadgeManagerBuilder setRealm(Realm injection) {
            manager.realm = injection;
            return this;
        }

        @Override
        public BadgeManager build() {
            // Opening the Realm here is the only place ownsRealm is set to true.
            if (manager.realm == null) {
                manager.realm = Realm.getInstance(AppGlobals.getDatabase().getRealmConfiguration());
                manager.ownsRealm = true;
            }
            return manager;
        }
    }
}
