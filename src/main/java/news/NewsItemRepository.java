/*
 * Stores NewsItem objects in a main Realm and keeps PersistedSession records for items in a
 * separate cache Realm, keyed by content type and item id. Every write method reuses a write
 * transaction already open on the main Realm or opens one itself, so calls can nest inside a
 * caller's transaction. A DataSource filter given to the builder is added to each saved item's
 * bitmask, and the item is confirmed; handleUnconfirmed later strips that bit from items still
 * unconfirmed, deletes those left with no source, and returns detached copies of them. The builder
 * opens default Realms for any it was not given, and close shuts only those.
 */
package news;

import android.util.Log;

import app.content.ContentType;
import app.data.ArticleStore;
import app.data.ConfigurableBuilder;
import app.data.DataSource;
import app.data.EntityLookup;
import de.elmenex.messeapp.core.AppGlobals;
import errors.DataSourceException;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import app.storage.PersistedSession;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import org.jetbrains.annotations.Contract;

public final class NewsItemRepository implements ArticleStore, EntityLookup<NewsItem, PersistedSession> {
    /**
     * Runs inside a write transaction; logs the id of each item whose newsSource link is null,
     * then deletes them all in one call.
     */
    private static void deleteInvalidEntries(Realm writeRealm) {
        // delete entries without a news source
        RealmQuery<NewsItem> invalidEntriesQuery = writeRealm.where(NewsItem.class);
        invalidEntriesQuery.isNull("newsSource");
        RealmResults<NewsItem> invalidEntries = invalidEntriesQuery.findAll();
        for (NewsItem invalidEntry : invalidEntries) {
            Log.w("NewsItem", "deleting invalid entry: " + invalidEntry.a());
        }
        invalidEntries.deleteAllFromRealm();
    }

    /**
     * Needs an open write transaction when the item is managed, which setItemConfirmed provides.
     */
    private static void setConfirmedUnchecked(NewsItem source, boolean confirmed, Realm writeRealm) {
        source.e(confirmed);
    }

    /**
     * Replaces the whole bitmask with the encoding of sources, so any bit not in the set is
     * cleared.
     */
    private static void setBitmaskInTransaction(NewsItem source, EnumSet<DataSource> sources, Realm writeRealm) {
        source.d(DataSource.getBitmask(sources));
    }

    public static NewsItemRepositoryBuilder builder() {
        return new NewsItemRepositoryBuilder();
    }

    /**
     * Main Realm holding NewsItem rows; ownsRealm records whether build opened it, and so whether
     * close must close it.
     */
    private Realm realm;
    private boolean ownsRealm;
    /**
     * Realm holding PersistedSession records, owned under the same rule as realm.
     */
    private Realm cacheRealm;
    private boolean ownsCacheRealm;
    /**
     * Data source this repository writes for; when null, saves require each item to carry its own
     * source bits and handleUnconfirmed refuses to run.
     */
    private DataSource filter;

    public void saveItem(NewsItem source) {
        saveAll(Collections.singleton(source));
    }

    @Override
    public PersistedSession lookup(NewsItem source) {
        return getSource(source);
    }

    @Override
    public PersistedSession findById(String id) {
        return getOrCreateSource(id);
    }

    public PersistedSession getSource(NewsItem source) {
        return getOrCreateSource(source.a());
    }

    /**
     * A null collection returns without touching the Realm. Realm throws if a transaction is begun
     * while one is open, so an open one is reused and the save joins the caller's commit or
     * rollback; otherwise executeTransaction commits, or cancels if saveInTransaction throws.
     */
    public void saveAll(final Collection<NewsItem> sources) {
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

    @Contract("null -> null")
    public NewsItem save(NewsItem source) {
        if (source == null) {
            return null;
        }
        List<NewsItem> saved = saveItems(Collections.singleton(source));
        // Yields the single managed copy, or null when nothing came back.
        return saved == null || saved.isEmpty() ? null : saved.get(0);
    }

    /**
     * Unlike saveAll, copies with copyToRealmOrUpdate and returns the managed copies in input
     * order.
     */
    @Contract("null -> null")
    public List<NewsItem> saveItems(Collection<NewsItem> sources) {
        if (sources == null) {
            return null;
        } else {
            List<NewsItem> saved;
            // True when this call opens the transaction and so must also commit or cancel it; a
            // caller's transaction is left for the caller to finish.
            boolean isTransaction = !realm.isInTransaction();
            if (isTransaction) realm.beginTransaction();
            try {
                // Adds the filter bit and confirms each input object before the copy, so the
                // stored rows carry both.
                prepareForSave(sources);
                saved = realm.copyToRealmOrUpdate(sources);
                if (isTransaction) realm.commitTransaction();
            } catch (Throwable t) {
                // Rolls back only a transaction this call opened, then rethrows the original
                // error.
                if (isTransaction && realm.isInTransaction()) realm.cancelTransaction();
                throw t;
            }
            return saved;
        }
    }

    /**
     * Looking an item up also confirms it in a write transaction, so a found item is skipped by
     * the next handleUnconfirmed.
     */
    public NewsItem findByRealmId(String id) {
        NewsItem source = realm.where(NewsItem.class).equalTo("realmId", id).findFirst();
        if (source != null) setItemConfirmed(source, true);
        return source;
    }

    public void deleteInvalid() {
        Realm.Transaction transaction = new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                deleteInvalidEntries(realm);
            }
        };
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    /**
     * Marks the results of query; setConfirmedFiltered decides which results are touched.
     */
    public void setConfirmedByQuery(final boolean confirmed, final RealmQuery<NewsItem> query) {
        Realm.Transaction transaction = new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                setConfirmedFiltered(query, confirmed, realm);
            }
        };
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    private void setConfirmedFiltered(RealmQuery<NewsItem> query, boolean confirmed, Realm writeRealm) {
        RealmResults<NewsItem> items = query.findAll();

        for (NewsItem item : items) {
            // With no filter every result is updated; otherwise only items whose bitmask includes
            // the filter. Example: with filter X, an item with {X, Y} is updated and an item with
            // {Y} is left as is.
            boolean matches = filter == null;
            if (!matches) {
                EnumSet<DataSource> sources = getSourceFilter(item);
                matches = sources.contains(filter);
            }
            if (matches) item.e(confirmed);
        }
    }

    public void setConfirmed(final boolean confirmed, final Collection<NewsItem> items) {
        Realm.Transaction transaction = new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                setConfirmedAll(items, confirmed, realm);
            }
        };
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    private static void setConfirmedAll(Collection<NewsItem> items, boolean confirmed, Realm writeRealm) {
        for (NewsItem item : items) {
            item.e(confirmed);
        }
    }

    /**
     * Decodes the item's bitmask; addFilter and removeFilter change the returned set and write it
     * back through setSourceFilter.
     */
    public EnumSet<DataSource> getSourceFilter(NewsItem source) {
        return DataSource.parseBitmask(source.c());
    }

    /**
     * Reuses an open transaction or opens one, as saveAll does.
     */
    public void setSourceFilter(NewsItem source, final EnumSet<DataSource> sources) {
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

    /**
     * Not a plain read: runs handleUnconfirmed over all items, so it needs a filter, may delete
     * rows, and returns only detached copies of the rows it deleted.
     */
    public List<NewsItem> findAll() {
        RealmQuery<NewsItem> query = realm.where(NewsItem.class);
        return handleUnconfirmed(query);
    }

    public List<NewsItem> handleUnconfirmed(final RealmQuery<NewsItem> query) {
        // Checked before any query runs; without a filter there is no bit to remove.
        if (filter == null)
            throw new DataSourceException("handleUnconfirmedData needs a data source");
        // remove this filter from all unconfirmed items in query result
        // delete item if there is still no filter...
        final List<NewsItem> items = new ArrayList<>();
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

    private void collectUnconfirmed(RealmQuery<NewsItem> query, List<NewsItem> unconfirmed, Realm writeRealm) {
        // equalTo narrows the caller's query object itself to items whose confirmed flag is false.
        RealmResults<NewsItem> items = query.equalTo("confirmed", false).findAll();

        for (NewsItem item : items) {
            // Example: with filter X, an unconfirmed item {X, Y} keeps {Y} and stays; an item {X}
            // ends with an empty set and is removed below.
            removeFilter(item, filter);
            EnumSet<DataSource> sources = getSourceFilter(item);
            // copyFromRealm with depth 0 copies only the item's own fields, not its linked objects
            // or lists, and has to run before deleteFromRealm, after which the managed item can no
            // longer be read.
            if (sources.isEmpty()) {
                // this item is dirty but has no other source applied...
                unconfirmed.add(writeRealm.copyFromRealm(item, 0));
                item.deleteFromRealm();
            }
        }
    }

    private void addFilter(NewsItem source, DataSource sourceToAdd) {
        // Does nothing when either argument is null, so with no repository filter prepareForSave
        // adds no bit.
        if (source != null && sourceToAdd != null) {
            EnumSet<DataSource> sources = getSourceFilter(source);
            sources.add(sourceToAdd);
            setSourceFilter(source, sources);
        }
    }

    private void removeFilter(NewsItem source, DataSource sourceToRemove) {
        if (source != null && sourceToRemove != null) {
            EnumSet<DataSource> sources = getSourceFilter(source);
            sources.remove(sourceToRemove);
            setSourceFilter(source, sources);
        }
    }

    private void setItemConfirmed(final NewsItem source, final boolean confirmed) {
        Realm.Transaction transaction = new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                setConfirmedUnchecked(source, confirmed, realm);
            }
        };
        if (realm.isInTransaction()) {
            transaction.execute(realm);
        } else {
            realm.executeTransaction(transaction);
        }
    }

    private void saveInTransaction(Collection<NewsItem> sources, Realm writeRealm) {
        prepareForSave(sources);
        writeRealm.insertOrUpdate(sources);
    }

    private void prepareForSave(Collection<NewsItem> sources) {
        // set a filter or throw exception
        // confirm saved items
        for (NewsItem source : sources) {
            // hasSearchFilter is true when no repository filter is set; each item must then
            // already carry a source bit, or DataSourceException aborts the save, and any earlier
            // items in the collection have already been changed in memory.
            boolean hasSearchFilter = filter == null;
            if (hasSearchFilter) {
                EnumSet<DataSource> sourceFilter = getSourceFilter(source);
                if (sourceFilter.isEmpty()) {
                    throw new DataSourceException("there is no data source specified for the given NewsItem: " + source.getId());
                }
            }

            // Runs inside the caller's transaction, so the setSourceFilter call inside addFilter
            // executes inline rather than trying to open a nested transaction.
            addFilter(source, filter);
            source.e(true);
        }
    }

    public Realm getRealm() {
        return realm;
    }

    public Realm getCacheRealm() {
        return cacheRealm;
    }

    /**
     * The key is the content type name, a slash and the id; for example, id 42 gives NEWS_ITEM/42,
     * and a null id becomes NEWS_ITEM/null through string concatenation. The record is created on
     * first request and the managed object is returned, with transaction handling on the cache
     * Realm mirroring saveItems.
     */
    public PersistedSession getOrCreateSource(String id) {
        PersistedSession sources;
        boolean isTransaction = !cacheRealm.isInTransaction();
        if (isTransaction) cacheRealm.beginTransaction();
        try {
            String realmId = ContentType.NEWS_ITEM.name() + "/" + id;
            sources = cacheRealm.where(PersistedSession.class).equalTo("realmId", realmId).findFirst();
            if (sources == null) {
                PersistedSession source = new PersistedSession();
                source.setRealmId(realmId);
                source.setContentType(ContentType.NEWS_ITEM);
                source.setEntityId(id);
                sources = cacheRealm.copyToRealm(source);
            }
            if (isTransaction) cacheRealm.commitTransaction();
        } catch (Throwable t) {
            if (isTransaction && cacheRealm.isInTransaction()) cacheRealm.cancelTransaction();
            throw t;
        }
        return sources;
    }

    private NewsItemRepository() {
    }

    @Override
    public void close() {
        // Closes only Realms that build opened; Realms supplied through the builder stay open for
        // their owner.
        if (ownsRealm) realm.close();
        if (ownsCacheRealm) cacheRealm.close();
    }

    /**
     * Collects Realms and the filter into one repository instance; build returns that same
     * instance every time, so setters called after build still change it.
     */
    public static final class NewsItemRepositoryBuilder implements ConfigurableBuilder<NewsItemRepositoryBuilder, NewsItemRepository, Realm> {
        private NewsItemRepository repository;

        @Override
        public NewsItemRepository build() {
            // Realm.getInstance returns a thread-confined instance, so a repository whose Realms
            // were opened here must be used on the thread that called build.
            if (repository.realm == null) {
                repository.realm = Realm.getInstance(AppGlobals.getDatabase().getRealmConfiguration());
                repository.ownsRealm = true;
            }
            if (repository.cacheRealm == null) {
                repository.cacheRealm = Realm.getInstance(AppGlobals.getDatabase().getCacheRealmConfiguration());
                repository.ownsCacheRealm = true;
            }
            return repository;
        }

        private NewsItemRepositoryBuilder() {
            repository = new NewsItemRepository();
        }

        @Override
        public NewsItemRepositoryBuilder setRealm(Realm realm) {
            repository.realm = realm;
            return this;
        }

        /**
         * The builder interface's async Realm slot is used as the cache Realm.
         */
        @Override
        public NewsItemRepositoryBuilder setAsyncRealm(Realm realm) {
            return setCacheRealm(realm);
        }

        public NewsItemRepositoryBuilder setCacheRealm(Realm cacheRealm) {
            repository.cacheRealm = cacheRealm;
            return this;
        }

        public NewsItemRepositoryBuilder setFilter(DataSource filter) {
            repository.filter = filter;
            return this;
        }
    }
}
