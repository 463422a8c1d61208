/*
 * Writes LocalNotification objects into a Realm database and deletes stored entries that have no
 * notification text. Before writing, each object gets this scheduler's data-source channel added
 * to its channel bitmask, keeps the read flag of any stored copy with the same realmId, and is
 * marked confirmed. Instances come only from the nested Builder. The Builder either takes a
 * caller's Realm or opens one from the app database configuration, which the scheduler then owns
 * and releases in close(). Each public write runs inside the caller's open transaction if there is
 * one, and otherwise in a new transaction.
 */
package app.notify;

import android.util.Log;

import de.elmenex.messeapp.core.AppGlobals;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;

import app.data.ArticleStore;
import app.data.DataSource;

import errors.DataSourceException;

public final class LocalNotificationScheduler implements ArticleStore {

    private DataSource channel;
    private boolean ownsRealm = false;
    private Realm realm;

    private LocalNotificationScheduler() {
    }

    public void scheduleAll(Collection<LocalNotification> localNotifications) {
        // A null collection is ignored without error, so nothing is written and no transaction is
        // opened.
        if (localNotifications == null) {
            return;
        }
        Realm.Transaction transaction = realm -> insertNotifications(localNotifications, realm);
        // Running inline when a transaction is already open avoids nesting executeTransaction,
        // which Realm does not allow.
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public void scheduleOne(LocalNotification localNotification) {
        // Wraps the item so a single notification goes through the same validation and transaction
        // as a batch.
        scheduleAll(Collections.singleton(localNotification));
    }

    public EnumSet<DataSource> parseChannels(LocalNotification localNotification) {
        // Decodes the notification's dataSources integer into a set of channels. An empty set
        // means no channel bits are set.
        return DataSource.parseBitmask(localNotification.getDataSources());
    }

    public void storeChannels(LocalNotification model, EnumSet<DataSource> channels) {
        // Setting dataSources on a managed object needs a write transaction, so this uses the same
        // inline-or-new transaction pattern as scheduleAll.
        Realm.Transaction transaction = realm -> writeChannelBitmask(model, channels, realm);
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    public void purgeInvalidEntries() {
        Realm.Transaction transaction = realm -> deleteInvalidEntries(realm);
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    private void insertNotifications(Collection<LocalNotification> notifications, Realm realm) {
        validateNotifications(notifications);
        // Validation runs first and inside the transaction, so one invalid notification aborts the
        // whole insertOrUpdate.
        realm.insertOrUpdate(notifications);
    }

    private void validateNotifications(Collection<LocalNotification> notifications) {
        LocalNotification localNotification;
        for (LocalNotification notification : notifications) {
            // Each notification needs a data source, either this scheduler's channel or bits
            // already in its dataSources. Otherwise this throws and the whole batch is not written.
            if (channel == null && parseChannels(notification).isEmpty()) {
                throw new DataSourceException("there is no data source specified for the given LocalNotification: " + notification.getId());
            }

            // The stored copy with the same realmId supplies the read flag, so re-inserting
            // keeps it.
            localNotification = realm.where(LocalNotification.class).equalTo("realmId", notification.getRealmId()).findFirst();
            copyId(localNotification, notification);
            // ORs this scheduler's channel into the notification's existing bits. This does
            // nothing when the scheduler was built without a channel.
            addChannel(notification, channel);

            notification.setConfirmed(true);
        }
    }

    private static void writeChannelBitmask(LocalNotification model, EnumSet<DataSource> channels, Realm realm) {
        // The dataSources field holds the channel bitmask.
        model.setDataSources(DataSource.getBitmask(channels));
    }

    /**
     * Only the read flag is copied, from the stored object onto the incoming one. When no stored
     * copy exists, the incoming value stays as it is.
     */
    private void copyId(LocalNotification modelRealm, LocalNotification modelApi) {
        if (modelRealm != null && modelApi != null) {
            modelApi.setRead(modelRealm.isRead());
        }
    }

    private void addChannel(LocalNotification item, DataSource source) {
        if (item != null && source != null) {
            EnumSet<DataSource> channels = parseChannels(item);
            channels.add(source);
            // This is reached from inside the insert transaction, so storeChannels executes inline
            // instead of starting a new transaction.
            storeChannels(item, channels);
        }
    }

    private static void deleteInvalidEntries(Realm realm) {
        RealmQuery<LocalNotification> query = realm.where(LocalNotification.class);
        // An entry counts as invalid only when its notificationText is null.
        query.isNull("notificationText");
        RealmResults<LocalNotification> invalidObjects = query.findAll();
        for (LocalNotification o : invalidObjects) {
            Log.w("LocalNotification", "deleting invalid entry: " + o.getRealmId());
        }
        // Every match is logged before all of them are removed in one call.
        invalidObjects.deleteAllFromRealm();
    }

    @Override
    public void close() {
        // Only a Realm opened by build() is closed here. A Realm passed to setRealm stays open for
        // its owner to close.
        if (ownsRealm) {
            realm.close();
        }
    }

    public static final class Builder implements app.data.Builder<Builder, LocalNotificationScheduler, Realm> {

        /**
         * Setters fill this one instance and build() returns it, so calling build() twice yields
         * the same scheduler.
         */
        private LocalNotificationScheduler scheduler = new LocalNotificationScheduler();

        private Builder() {}

        @Override
        public Builder setRealm(Realm realm) {
            scheduler.realm = realm;
            return this;
        }

        public Builder withChannel(DataSource channel) {
            scheduler.channel = channel;
            return this;
        }

        @Override
        public LocalNotificationScheduler build() {
            // The fallback Realm comes from the app database configuration and is marked as owned,
            // so close() will release it.
            if (scheduler.realm == null) {
                scheduler.realm = Realm.getInstance(AppGlobals.getDatabase().getRealmConfiguration());
                scheduler.ownsRealm = true;
            }
            return scheduler;
        }
    }

}
