/*
 * Stores Section objects in a Realm, adding the manager's DataSource to each saved section's
 * bitmask and marking it selected, and deletes sections whose text field is null. Each write joins
 * a transaction already open on the Realm or starts its own through executeTransaction. The
 * Builder opens the default Realm from AppGlobals when none is given, and close() closes it only
 * in that case, leaving a caller-supplied Realm open.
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

public final class UserQuestionManager implements ArticleStore {

    private Realm realm;
    private DataSource dataSource;
    private boolean closeRealm;

    public static final class Builder implements app.data.Builder<Builder, UserQuestionManager, Realm> {

        /**
         * build hands back this one instance no matter how often it is called.
         */
        private UserQuestionManager manager = new UserQuestionManager();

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
        public UserQuestionManager build() {
            if (manager.realm == null) {
                manager.realm = Realm.getInstance(
								AppGlobals.getDatabase().getRealmConfig()
                );
                manager.closeRealm = true;
            }
            return manager;
        }
    }

    private UserQuestionManager() {
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * A null collection is ignored. A section with no data source, saved by a manager without one,
     * throws DataSourceException; when this method opened the transaction the whole batch is
     * rolled back, otherwise the enclosing transaction's owner must deal with it.
     */
    public void save(final Collection<Section> sections) {
        if (sections == null) {
            return;
        }
        Realm.Transaction transaction = realm -> UserQuestionManager.this.saveInTransaction(sections, realm);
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
     * Logs each entry matched by isNull("text"), then calls deleteAllFromRealm() on the whole result.
     */
    private static void deleteInvalidEntries(Realm realm) {
        final RealmQuery<Section> query = realm.where(Section.class).isNull("text");
        final RealmResults<Section> results = query.findAll();
        // The log pass has to come first, since sections deleted by deleteAllFromRealm can no
        // longer be read.
        final Iterator<Section> itr = results.iterator();
        while (itr.hasNext()) {
            final Section invalidSection = itr.next();
            Log.w("UserQuestion", "deleting invalid entry: " + invalidSection.getRealmId());
        }
        results.deleteAllFromRealm();
    }

    /**
     * checkAndMark runs before insertOrUpdate, so stored sections carry their data source and are selected.
     */
    private void saveInTransaction(Collection<Section> sections, Realm realm) {
        checkAndMark(sections);
        realm.insertOrUpdate(sections);
    }

    private void checkAndMark(final Collection<Section> sections) {
        for (final Section section : sections) {
            // Only the case with no source on either side fails; a section that already has
            // sources keeps them, and the manager's source, if any, is added.
            if (dataSource == null && getDataSources(section).isEmpty()) {
                throw new DataSourceException("there is no data source specified for the given UserQuestion: " + section.getId());
            }
            addDataSource(section, dataSource);
            section.setSelected(true);
        }
    }

    private void addDataSource(Section section, DataSource dataSource) {
        if (section != null && dataSource != null) {
            final EnumSet<DataSource> dataSources = getDataSources(section);
            dataSources.add(dataSource);
            updateDataSources(section, dataSources);
        }
    }

    /**
     * Overwrites the section's full bitmask with the set; during save the transaction is already
     * open, so the write happens inline before insertOrUpdate.
     */
    public void updateDataSources(Section section, EnumSet<DataSource> set) {
        Realm.Transaction transaction = realm -> setBitmaskInRealm(section, set, realm);
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    private static void setBitmaskInRealm(Section section, EnumSet set, Realm realm) {
        section.setBitmask(
                DataSource.getBitmask(
                        set
                )
        );
    }

    /**
     * The decoded set is what addDataSource extends and passes back to updateDataSources.
     */
    public EnumSet<DataSource> getDataSources(Section section) {
        return DataSource.parseBitmask(
                section.getBitmask()
        );
    }

    @Override
    public void close() {
        if (closeRealm) {
            realm.close();
        }
    }

    /**
     * Returns the manager's Realm, which close() closes when build opened it.
     */
    public Realm getRealm() {
        return realm;
    }
}
