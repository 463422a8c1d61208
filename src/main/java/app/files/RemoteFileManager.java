package app.files;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;

import app.data.ArticleStore;
import app.data.DataSource;
import errors.DataSourceException;
import util.Hashing;

/**
 * aggregates all methods to work with the data sources
 */
public final class RemoteFileManager implements ArticleStore {

    /**
     * Opened in build only when none was supplied. In that case closeRealm is true and close()
     * closes it.
     */
    private Realm realm;
    /**
     * Null is allowed when registering files that carry their own source bits.
     * handleUnconfirmedQuery requires it.
     */
    private DataSource dataSource;
    private boolean closeRealm;

    private RemoteFileManager() {

    }

    /**
     * Unlike LocalFileManager, nothing is copied from a stored record; only key, source bit and
     * confirmed flag are set before insertOrUpdate.
     */
    private void prepareFiles(Collection<RemoteFile> files) {
        for (RemoteFile remoteFile : files) {
            // A preset key is kept as it is; only a missing one is derived from the url.
            if (remoteFile.getKey() == null) {
                assignRealmId(remoteFile);
            }

            //check for dataSource
            if (dataSource == null) {
                EnumSet<DataSource> sources = getSources(remoteFile);
                if (sources.isEmpty()) {
                    // Thrown at the first file with an empty mask when the manager has no source.
                    // Files before it have already been modified in place.
                    throw new DataSourceException("there is no data source specified for the given RemoteFile: " +
                        remoteFile.getId());
                }
            }

            //prepare
            addSource(remoteFile, dataSource);

            //reset confirmation
            remoteFile.setEnabled(true);
        }
    }

    public void assignRealmId(RemoteFile remoteFile) {
        // Same url gives the same key, so a re-registered url maps onto its stored record. A null
        // url hashes as the text "null".
        String key = remoteFile.getUrl();
        remoteFile.setKey(Hashing.hash("" + key));
    }

    /**
     * get combined data sources of the given article
     *
     * @param article the article to request the data source from
     * @return data sources of the given article
     */
    public EnumSet<DataSource> getSources(RemoteFile remoteFile) {
        // Edits to this set persist only through saveSources.
        return DataSource.parseBitmask(remoteFile.getVersion());
    }

    private void addSource(RemoteFile remoteFile, DataSource source) {
        if (remoteFile != null && source != null) {
            EnumSet<DataSource> set = getSources(remoteFile);
            set.add(source);
            saveSources(remoteFile, set);
        }
    }

    private void removeSource(RemoteFile remoteFile, DataSource source) {
        if (remoteFile != null && source != null) {
            EnumSet<DataSource> set = getSources(remoteFile);
            set.remove(source);
            saveSources(remoteFile, set);
        }
    }

    /**
     * update articles source mask based in the given EnumSet of data sources
     *
     * @param remoteFile the article to set the values to
     * @param set       the updated set of data sources
     */
    public void saveSources(RemoteFile remoteFile, EnumSet<DataSource> set) {
        // If isInTransaction holds, the mask is written on this realm; otherwise it is written inside executeTransaction with
        // the realm executeTransaction supplies.
        if (realm.isInTransaction()) {
            saveSourceMask(remoteFile, set, realm);
        } else {
            realm.executeTransaction((Realm _realm) -> saveSourceMask(remoteFile, set, _realm));
        }
    }

    private static void saveSourceMask(RemoteFile remoteFile, EnumSet set, Realm realm) {
        remoteFile.setVersion(DataSource.getBitmask(set));
    }

    /**
     * register a bundle of articles
     */
    public void registerFiles(Collection<RemoteFile> files) {
        // Null is ignored; an empty collection still reaches insertOrUpdate.
        if (files == null) {
            return;
        }
        if (realm.isInTransaction()) {
            registerAndCopy(files, realm);
        } else {
            realm.executeTransaction((Realm realm) -> registerAndCopy(files, realm));
        }
    }

    private void registerAndCopy(Collection<RemoteFile> files, Realm realm) {
        prepareFiles(files);
        realm.insertOrUpdate(files);
    }

    /**
     * sets confirm status on all currently stored articles
     *
     * @param confirm do confirm or not?
     */
    public void setAllConfirmed(boolean confirm) {
        RealmQuery<RemoteFile> all = realm.where(RemoteFile.class);
        // With a dataSource set, only files carrying its bit are changed.
        setConfirmedQuery(confirm, all);
    }

    /**
     * sets confirm status on all articles matching the given query
     * if there is a data source, only articles of this data source are affected
     *
     * @param confirm do confirm or not?
     * @param query   realmQuery to filter articles
     */
    public void setConfirmedQuery(boolean confirm, RealmQuery<RemoteFile> query) {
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
    public void setConfirmedList(boolean confirm, Collection<RemoteFile> files) {
        // Every given file is set, whatever its source bits.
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
    public List<RemoteFile> handleUnconfirmed() {
        return handleUnconfirmedQuery(realm.where(RemoteFile.class));
    }

    /**
     * removes the data source from all unconfirmed files of the given query and deletes files without any source left
     *
     * @param query realmQuery to filter files
     * @return list of deleted files
     */
    public List<RemoteFile> handleUnconfirmedQuery(RealmQuery<RemoteFile> query) {
        // Without a source there is no bit to remove, so the call is refused.
        if (dataSource == null) {
            throw new DataSourceException("handleUnconfirmedData needs a data source");
        }

        final List<RemoteFile> unconfirmedData = new ArrayList<>();
        if (realm.isInTransaction()) {
            collectUnconfirmed(query, unconfirmedData, realm);
        } else {
            realm.executeTransaction((Realm realm) -> collectUnconfirmed(query, unconfirmedData, realm));
        }
        return unconfirmedData;
    }

    private void collectUnconfirmed(RealmQuery<RemoteFile> query, List<RemoteFile> unconfirmedData, Realm realm) {
        RealmResults<RemoteFile> files = query.equalTo( "confirmed", false).findAll();
        for (RemoteFile toRemove : files) {
            // A file held by another source survives with only this source's bit cleared.
            removeSource(toRemove, dataSource);

            // Only a file left with a zero mask is deleted and returned.
            if (getSources(toRemove).isEmpty()) {
                unconfirmedData.add(realm.copyFromRealm(toRemove, 0));

                //keep a detached copy, then delete the managed object
                toRemove.deleteFromRealm();
            }
        }
    }

    private void setConfirmedWhere(RealmQuery<RemoteFile> query, boolean confirm, Realm realm) {
        RealmResults<RemoteFile> files = query.findAll();

        for (RemoteFile remoteFile : files) {
            //confirm only for data source
            if (dataSource != null) {
                // Files without this source's bit keep their flag.
                if (!getSources(remoteFile).contains(dataSource)) {
                    continue;
                }
            }
            remoteFile.setEnabled(confirm);
        }
    }

    private static void setConfirmedAll(Collection<RemoteFile> files, boolean confirm, Realm realm) {
        for (RemoteFile remoteFile : files) {
            remoteFile.setEnabled(confirm);
        }
    }

    @Override
    public void close() {
        if (closeRealm) {
            realm.close();
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder implements app.data.Builder<Builder, RemoteFileManager, Realm> {

        private RemoteFileManager manager;

        private Builder() {
            this.manager = new RemoteFileManager();
        }

        @Override
        public RemoteFileManager build() {
            // Runs when setRealm was not called or received null.
            if (manager.realm == null) {
                manager.realm = Realm.getInstance(de.elmenex.messeapp.core.AppGlobals.getDatabase().getRealmConfiguration());
                manager.closeRealm = true;
            }
            return manager;
        }

        @Override
        public Builder setRealm(Realm realm) {
            // The caller keeps ownership; close() leaves this realm open.
            manager.realm = realm;
            return this;
        }

        public Builder setDataSource(DataSource source) {
            manager.dataSource = source;
            return this;
        }
    }
}
