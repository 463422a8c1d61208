/*
 * Stores NewsSource objects in one Realm with the same bookkeeping as NewsItemRepository: an
 * optional DataSource filter added to each saved source's bitmask, a confirmed flag, and
 * handleUnconfirmed to strip the filter from unconfirmed sources and delete those left with none.
 * It adds merge and mergeAll, which confirm sources already stored and insert only unknown ones,
 * leaving stored fields as they are. Each write reuses an open transaction on the Realm or opens
 * one, and close shuts the Realm only when build opened it.
 */
package news;

import app.data.Builder;
import app.data.DataSource;
import de.elmenex.messeapp.core.AppGlobals;
import errors.DataSourceException;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import app.data.ArticleStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedList;
import java.util.List;

public final class NewsSourceRepository implements ArticleStore {
    /**
     * ownsRealm is set only when build opens the Realm itself.
     */
    private Realm realm;
    private boolean ownsRealm;
    /**
     * When null, saves require bits already set on each source, and handleUnconfirmed throws.
     */
    private DataSource filter;

    public static NewsSourceRepositoryBuilder builder() {
        return new NewsSourceRepositoryBuilder();
    }

    private static void setBitmaskInTransaction(NewsSource source, EnumSet<DataSource> sources, Realm writeRealm) {
        source.d(DataSource.getBitmask(sources));
    }

    private static void setConfirmedInTransaction(NewsSource source, boolean confirmed, Realm writeRealm) {
        source.e(confirmed);
    }

    public EnumSet<DataSource> getSourceFilter(NewsSource source) {
        return DataSource.parseBitmask(source.c());
    }

    private NewsSourceRepository() {
    }

    public void save(NewsSource source) {
        saveAll(Collections.singleton(source));
    }

    /**
     * Overwrites stored fields through insertOrUpdate, unlike mergeAll, which keeps known sources'
     * stored fields.
     */
    public void saveAll(final Collection<NewsSource> sources) {
        if (sources == null) return;

        Realm.Transaction transaction = new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                saveInTransaction(sources, realm);
            }
        };
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    /**
     * Side effect: a found source is confirmed in a write transaction, or inside the open one when
     * called from mergeSources.
     */
    public NewsSource findByRealmId(String id) {
        NewsSource source = realm.where(NewsSource.class).equalTo("realmId", id).findFirst();
        if (source != null) setSourceConfirmed(source, true);
        return source;
    }

    public void merge(NewsSource source) {
        mergeAll(Collections.singleton(source));
    }

    public void setConfirmedByQuery(final boolean confirmed, final RealmQuery<NewsSource> query) {
        Realm.Transaction transaction = new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                applyConfirmed(query, confirmed, realm);
            }
        };
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    public void setSourceFilter(NewsSource source, final EnumSet<DataSource> sources) {
        Realm.Transaction transaction = new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                setBitmaskInTransaction(source, sources, realm);
            }
        };
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    public List<NewsSource> findAll() {
        RealmQuery<NewsSource> query = realm.where(NewsSource.class);
        return handleUnconfirmed(query);
    }

    /**
     * Requires a filter; returns detached depth-0 copies of the sources it deleted.
     */
    public List<NewsSource> handleUnconfirmed(final RealmQuery<NewsSource> query) {
        if (filter == null)
            throw new DataSourceException("handleUnconfirmedData needs a data source");
        // remove this filter from all unconfirmed items in query result
        // delete item if there is still no filter...
        final List<NewsSource> items = new ArrayList<>();
        Realm.Transaction transaction = new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                collectUnconfirmed(query, items, realm);
            }
        };
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
        return items;
    }

    private void collectUnconfirmed(RealmQuery<NewsSource> query, List<NewsSource> unconfirmed, Realm writeRealm) {
        // Narrows the caller's query to unconfirmed sources; a source whose bitmask is empty after
        // losing the filter bit is copied out and then deleted.
        RealmResults<NewsSource> items = query.equalTo("confirmed", false).findAll();

        for (NewsSource item : items) {
            removeFilter(item, filter);
            EnumSet<DataSource> sources = getSourceFilter(item);
            if (sources.isEmpty()) {
                // this item is dirty but has no other source applied...
                unconfirmed.add(writeRealm.copyFromRealm(item, 0));
                item.deleteFromRealm();
            }
        }
    }

    private void addFilter(NewsSource source, DataSource sourceToAdd) {
        if (source != null && sourceToAdd != null) {
            EnumSet<DataSource> sources = getSourceFilter(source);
            sources.add(sourceToAdd);
            setSourceFilter(source, sources);
        }
    }

    private void removeFilter(NewsSource source, DataSource sourceToRemove) {
        if (source != null && sourceToRemove != null) {
            EnumSet<DataSource> sources = getSourceFilter(source);
            sources.remove(sourceToRemove);
            setSourceFilter(source, sources);
        }
    }

    private void setSourceConfirmed(final NewsSource source, final boolean confirmed) {
        Realm.Transaction transaction = new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                setConfirmedInTransaction(source, confirmed, realm);
            }
        };
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    private void prepareForSave(Collection<NewsSource> sources) {
        // set a filter or throw exception
        // confirm saved items
        for (NewsSource source : sources) {
            // hasSearchFilter is true when there is no repository filter; each source must then
            // already carry a bit, or DataSourceException stops the save.
            boolean hasSearchFilter = filter == null;
            if (hasSearchFilter) {
                EnumSet<DataSource> sourceFilter = getSourceFilter(source);
                if (sourceFilter.isEmpty()) {
                    throw new DataSourceException("there is no data source specified for the given NewsSource: " + source.getId());
                }
            }

            addFilter(source, filter);
            source.e(true);
        }
    }

    private void saveInTransaction(Collection<NewsSource> sources, Realm writeRealm) {
        prepareForSave(sources);
        writeRealm.insertOrUpdate(sources);
    }

    private void mergeSources(Collection<NewsSource> sources, Realm writeRealm) {
        List<NewsSource> newOnes = new LinkedList<>();
        // confirm known sources, collect unknown ones for saving
        for (NewsSource source : sources) {
            NewsSource found;
            // A managed source is taken as already stored; an unmanaged one is looked up by
            // realmId, which also confirms it when found.
            if (source.isManaged()) {
                found = source;
            } else {
                found = findByRealmId(source.a());
            }

            if (found == null) {
                newOnes.add(source);
            } else {
                // Known sources are only confirmed; their other stored fields are not updated from
                // the incoming object.
                found.e(true);
            }
        }
        if (!newOnes.isEmpty()) {
            prepareForSave(newOnes);
            // insert does not update, and Realm rejects a primary key that already exists, so
            // newOnes must hold ids that are not yet stored and are distinct from each other; the
            // lookup above screens out stored ones.
            writeRealm.insert(newOnes);
        }
    }

    private void applyConfirmed(RealmQuery<NewsSource> query, boolean confirmed, Realm writeRealm) {
        RealmResults<NewsSource> items = query.findAll();

        for (NewsSource item : items) {
            // Same rule as NewsItemRepository: with no filter every result changes, otherwise only
            // sources whose bitmask contains the filter.
            boolean matches = filter == null;
            if (!matches) {
                EnumSet<DataSource> sources = getSourceFilter(item);
                matches = sources.contains(filter);
            }
            if (matches) item.e(confirmed);
        }
    }

    /**
     * A null collection returns at once; otherwise the merge joins an open transaction or runs in
     * its own.
     */
    public void mergeAll(final Collection<NewsSource> sources) {
        if (sources == null) return;

        Realm.Transaction transaction = new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                mergeSources(sources, realm);
            }
        };

        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    public Realm getRealm() {
        return realm;
    }

    @Override
    public void close() {
        if (ownsRealm) realm.close();
    }

    /**
     * build returns the one instance the builder created; a Realm supplied through setRealm is
     * never closed by the repository.
     */
    public static final class NewsSourceRepositoryBuilder implements Builder<NewsSourceRepositoryBuilder, NewsSourceRepository, Realm> {
        private NewsSourceRepository repository;

        @Override
        public NewsSourceRepository build() {
            // Opens the default configured Realm on the calling thread and marks it as owned.
            if (repository.realm == null) {
                repository.realm = Realm.getInstance(AppGlobals.getDatabase().getRealmConfiguration());
                repository.ownsRealm = true;
            }
            return repository;
        }

        private NewsSourceRepositoryBuilder() {
            repository = new NewsSourceRepository();
        }

        @Override
        public NewsSourceRepositoryBuilder setRealm(Realm realm) {
            repository.realm = realm;
            return this;
        }

        public NewsSourceRepositoryBuilder setFilter(DataSource filter) {
            repository.filter = filter;
            return this;
        }
    }
}
