package app.files;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import app.data.ArticleStore;
import app.data.DataSource;
import errors.DataSourceException;
import util.Hashing;

/**
 * aggregates all methods to work with the data sources
 */
public final class LocalFileManager implements ArticleStore {

    /**
     * Either supplied through withRealm or opened in build. Only the one build opened is closed by
     * close().
     */
    private Realm realm;
    /**
     * May stay null for registration if each file already carries a source bit.
     * handleUnconfirmedQuery throws without it.
     */
    private DataSource dataSource;
    private boolean closeRealm;

    private LocalFileManager() {

    }

    /**
     * copy the stored metainfo from the old to the new object
     */
    private void copyTimestamp(LocalFile oldFile, LocalFile newFile) {
        if (oldFile != null && newFile != null) {
            newFile.setCount(oldFile.getCount());
        }
    }

    /**
     * Sets key, source bit and confirmed flag on each file before insertOrUpdate receives the collection.
     */
    private void prepareFiles(Collection<LocalFile> files) {
        for (LocalFile localFile : files) {
            // The key must exist before the stored-record lookup below, because the lookup matches
            // on realmId.
            if (localFile.getKey() == null) {
                assignRealmId(localFile);
            }

            //check for dataSource
            if (dataSource == null) {
                EnumSet<DataSource> sources = getSources(localFile);
                if (sources.isEmpty()) {
                    // With no manager source, a file whose mask is zero has no source at all and
                    // is rejected. The loop stops at the first such file.
                    throw new DataSourceException("there is no data source specified for the given LocalFile: " + localFile.getId());
                }
            }

            //prepare
            LocalFile managedLocalFile = realm.where(LocalFile.class).equalTo( "realmId", localFile.getKey()).findFirst();

            copyTimestamp(managedLocalFile, localFile);
            // With a null dataSource this leaves the mask as given. Otherwise it sets that
            // source's bit; an existing bit stays set.
            addSource(localFile, dataSource);

            //reset confirmation
            localFile.setEnabled(true);
        }
    }

    public void assignRealmId(LocalFile localFile) {
        // Hashes the path, so registering the same path again gives the same key and matches the
        // stored record. Concatenation turns a null path into the text "null" instead of throwing.
        String key = localFile.getSubtitle();
        localFile.setKey(Hashing.hash("" + key));
    }

    /**
     * get combined data sources of the given article
     *
     * @param article the article to request the data source from
     * @return data sources of the given article
     */
    public EnumSet<DataSource> getSources(LocalFile localFile) {
        // Changes to the returned set reach the file only through saveSources.
        return DataSource.parseBitmask(localFile.getVersion());
    }

    private void addSource(LocalFile localFile, DataSource source) {
        if (localFile != null && source != null) {
            EnumSet<DataSource> set = getSources(localFile);
            set.add(source);
            saveSources(localFile, set);
        }
    }

    private void removeSource(LocalFile localFile, DataSource source) {
        if (localFile != null && source != null) {
            EnumSet<DataSource> set = getSources(localFile);
            set.remove(source);
            saveSources(localFile, set);
        }
    }

    /**
     * update articles source mask based in the given EnumSet of data sources
     *
     * @param localFile the article to set the values to
     * @param set       the updated set of data sources
     */
    public void saveSources(LocalFile localFile, EnumSet<DataSource> set) {
        // If isInTransaction holds, the mask is written on this realm directly; otherwise the write runs inside
        // executeTransaction with the realm that executeTransaction passes in. The other writers follow the same pattern.
        if (realm.isInTransaction()) {
            saveSourceMask(localFile, set, realm);
        } else {
            realm.executeTransaction((Realm _realm) -> saveSourceMask(localFile, set, _realm));
        }
    }

    private static void saveSourceMask(LocalFile localFile, EnumSet set, Realm realm) {
        localFile.setVersion(DataSource.getBitmask(set));
    }

    /**
     * confirm a single localFile
     */
    public LocalFile findAndConfirm(String realmId) {
        // No match returns null and changes nothing.
        LocalFile localFile = realm.where(LocalFile.class).equalTo("realmId", realmId).findFirst();
        if (localFile != null) {
            setConfirmedAsync(localFile, true);
        }
        return localFile;
    }

    /**
     * registers a single localFile
     *
     * @param localFile the single article
     */
    public void registerOne(LocalFile localFile) {
        registerFiles(Collections.singleton(localFile));
    }

    /**
     * register a bundle of articles
     */
    public void registerFiles(Collection<LocalFile> files) {
        // Null is ignored; an empty collection still goes through the isInTransaction check and insertOrUpdate.
        if (files == null) {
            return;
        }
        if (realm.isInTransaction()) {
            registerAndCopy(files, realm);
        } else {
            realm.executeTransaction((Realm realm) -> registerAndCopy(files, realm));
        }
    }

    private void registerAndCopy(Collection<LocalFile> files, Realm realm) {
        prepareFiles(files);
        realm.insertOrUpdate(files);
    }

    /**
     * sets confirm status on all currently stored articles
     *
     * @param confirm do confirm or not?
     */
    public void setAllConfirmed(boolean confirm) {
        // When a dataSource is set, only files carrying its bit change; see setConfirmedWhere.
        RealmQuery<LocalFile> all = realm.where(LocalFile.class);
        setConfirmedQuery(confirm, all);
    }

    /**
     * sets confirm status on all articles matching the given query
     * if there is a data source, only articles of this data source are affected
     *
     * @param confirm do confirm or not?
     * @param query   realmQuery to filter articles
     */
    public void setConfirmedQuery(boolean confirm, RealmQuery<LocalFile> query) {
        if (realm.isInTransaction()) {
            setConfirmedWhere(query, confirm, realm);
        } else {
            realm.executeTransaction((Realm realm) -> setConfirmedWhere(query, confirm, realm));
        }
    }

    /**
     * confirms the given article collection
     *
     * @param confirm do confirm or not?
     * @param files   collection of files
     */
    @SuppressWarnings("WeakerAccess")
    public void setConfirmedList(boolean confirm, Collection<LocalFile> files) {
        // Unlike setConfirmedQuery, this ignores dataSource and sets every given file.
        if (realm.isInTransaction()) {
            setConfirmedAll(files, confirm, realm);
        } else {
            realm.executeTransaction((Realm realm) -> setConfirmedAll(files, confirm, realm));
        }
    }

    /**
     * removes the data source from all unconfirmed files and deletes files without any source left
     *
     * @return list of deleted files
     */
    public List<LocalFile> handleUnconfirmed() {
        // A sync pass can clear confirmed with setAllConfirmed(false), register the current files
        // (which confirms them), then call this to drop what was not seen again.
        return handleUnconfirmedQuery(realm.where(LocalFile.class));
    }

    /**
     * removes the data source from all unconfirmed files of the given query and deletes files without any source left
     *
     * @param query realmQuery to filter files
     * @return list of deleted files
     */
    public List<LocalFile> handleUnconfirmedQuery(RealmQuery<LocalFile> query) {
        if (dataSource == null) {
            throw new DataSourceException("handleUnconfirmedData needs a data source");
        }

        // Filled inside the write, possibly within executeTransaction, and returned afterwards.
        final List<LocalFile> unconfirmedData = new ArrayList<>();
        if (realm.isInTransaction()) {
            collectUnconfirmed(query, unconfirmedData, realm);
        } else {
            realm.executeTransaction((Realm realm) -> collectUnconfirmed(query, unconfirmedData, realm));
        }
        return unconfirmedData;
    }

    private void collectUnconfirmed(RealmQuery<LocalFile> query, List<LocalFile> unconfirmedData, Realm realm) {
        // Only unconfirmed files are affected. Confirmed ones keep all their source bits.
        RealmResults<LocalFile> files = query.equalTo("confirmed", false).findAll();
        for (LocalFile toRemove : files) {
            removeSource(toRemove, dataSource);

            // Deletion happens only when the last bit is gone. A file with two sources loses this
            // source's bit and stays.
            if (getSources(toRemove).isEmpty()) {
                unconfirmedData.add(realm.copyFromRealm(toRemove, 0));

                //keep a detached copy, then delete the managed object
                toRemove.deleteFromRealm();
            }
        }
    }

    private void setConfirmedWhere(RealmQuery<LocalFile> query, boolean confirm, Realm realm) {
        RealmResults<LocalFile> files = query.findAll();

        for (LocalFile localFile : files) {
            //confirm only for data source
            if (dataSource != null) {
                // With a dataSource set, files from other sources keep their current flag.
                if (!getSources(localFile).contains(dataSource)) {
                    continue;
                }
            }
            localFile.setEnabled(confirm);
        }
    }

    private static void setConfirmedAll(Collection<LocalFile> files, boolean confirm, Realm realm) {
        for (LocalFile localFile : files) {
            localFile.setEnabled(confirm);
        }
    }

    /**
     * sets the confirm status of a single file
     *
     * @param localFile the file to change
     * @param confirm   do confirm or not?
     */
    private void setConfirmedAsync(LocalFile localFile, boolean confirm) {
        if (realm.isInTransaction()) {
            setConfirmedTx(localFile, confirm, realm);
        } else {
            realm.executeTransaction((Realm realm) -> setConfirmedTx(localFile, confirm, realm));
        }
    }

    private static void setConfirmedTx(LocalFile localFile, boolean confirm, Realm realm) {
        localFile.setEnabled(confirm);
    }

    @Override
    public void close() {
        // A realm given through withRealm is never closed here; the caller still owns it.
        if (closeRealm) {
            realm.close();
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder implements app.data.Builder<Builder, LocalFileManager, Realm> {

        private LocalFileManager manager;

        private Builder() {
            this.manager = new LocalFileManager();
        }

        @Override
        public LocalFileManager build() {
            // Also taken when setRealm received null, so build always ends with a realm.
            if (manager.realm == null) {
                manager.realm = Realm.getInstance(de.elmenex.messeapp.core.AppGlobals.getDatabase().getRealmConfiguration());
                manager.closeRealm = true;
            }
            return manager;
        }

        @Override
        public Builder setRealm(Realm realm) {
            manager.realm = realm;
            return this;
        }

        public Builder setDataSource(DataSource source) {
            manager.dataSource = source;
            return this;
        }
    }
}
