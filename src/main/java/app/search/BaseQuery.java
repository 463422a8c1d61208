/*
 * Builds and runs Realm queries for one model class and keeps the last loaded list in a shared
 * results field. initialize must run first: it takes both Realms from the global database and
 * builds the options object. buildQuery chains a caller function with a case-insensitive wildcard
 * search, and queryAsync runs it in the background. applySort then copies, filters and sorts the
 * list into results and hands it to the callback. The update, exclusion and section methods all
 * read that results list, and close releases both Realms and the options once.
 */
package app.search;

import android.annotation.SuppressLint;
import android.util.Log;

import de.elmenex.messeapp.core.AppGlobals;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.RealmObject;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import io.reactivex.functions.Function;

import app.data.ArticleStore;
import app.data.Builder;
import app.data.ConfigurableBuilder;
import app.data.EntityLookup;
import favorites.FavoriteChange;
import app.data.Identifiable;

import app.content.RealmUtils;

import app.list2.ListUtils;
import app.list2.SortDescriptor;

import app.listengine.adapter.ListAdapter2;
import app.listengine.adapter.SectionCounter;

import app.storage.PersistedEntry;
import app.storage.PersistedSession;

import app.text.StringUtils;

import io.reactivex.Observable;

@SuppressWarnings("rawtypes")
public class BaseQuery<T extends RealmObject & Identifiable, H extends ArticleStore> implements Closeable {
    private final static String TAG = "s";
    /**
     * Assigned only when the built options object also implements EntityLookup; while it stays
     * null, every apply*Update call returns without doing anything.
     */
    private EntityLookup<T, PersistedSession> dataSource;
    protected Class<T> modelClass;
    private H options;
    protected Realm realm;
    protected Realm asyncRealm;
    private boolean closed;
    /**
     * Holds the list last delivered by applySort or setResults; the size, exclusion, update and
     * section methods all read it.
     */
    private List<T> results;

    public BaseQuery(Class<T> clazz) {
        this.modelClass = clazz;
    }

    /**
     * Both Realms are handed to the builder before build(); only a ConfigurableBuilder also
     * receives the async Realm.
     */
    public <B extends Builder<B, H, Realm>> void initialize(Builder<B,H,Realm> builder) {
        this.realm = AppGlobals.getDatabase().getRealm();
        this.asyncRealm = AppGlobals.getDatabase().getAsyncRealm();
        builder.setRealm(realm);
        if(builder instanceof ConfigurableBuilder) {
            ((ConfigurableBuilder<B,H,Realm>)builder).setAsyncRealm(asyncRealm);
        }
        this.options = builder.build();
        if (this.options instanceof EntityLookup)
            this.dataSource = (EntityLookup<T, PersistedSession>) this.options;
    }

    public int size() {
        // Fails instead of returning zero, so a zero size always comes from a fetched but empty
        // list.
        if (results == null)
            throw new IllegalStateException("results have not been fetched");
        return results.size();
    }

    @SuppressLint("CheckResult")
    public void applyUpdate(boolean setFavorite, Collection<String> ids, boolean invert) {
        if (dataSource == null || results == null || ids == null)
            return;

        asyncRealm.executeTransaction(t -> updateFlagWithTime(ids, invert, setFavorite, t));
    }

    @SuppressLint("CheckResult")
    public void applySetUpdate(Set<PersistedEntry> entry, Collection<String> ids, boolean invert) {
        if (dataSource == null || results == null || ids == null)
            return;

        asyncRealm.executeTransaction(t -> updateSetsFor(ids, invert, entry, t));
    }

    @SuppressLint("CheckResult")
    public void applyFlagUpdate(boolean visited, Collection<String> ids, boolean invert) {
        if (dataSource == null || results == null || ids == null)
            return;

        asyncRealm.executeTransaction(t -> updateFlagsFor(ids, invert, visited, t));
    }

    @Override
    public void close() {
        if (closed)
            return;

        // closed is set only after all three closes return, so if one of them throws, a later
        // close tries again.
        realm.close();
        asyncRealm.close();
        options.close();
        closed = true;
    }

    public int countResults(String query, Set<String> fields, Function<RealmQuery<T>, RealmQuery<T>> queryFunction) {
        RealmQuery<T> realmQuery = buildQuery(query, fields, queryFunction);
        // A null query, which a query function returns to mean no results, counts as 0.
        return realmQuery == null ? 0 : (int) realmQuery.count();
    }

    public RealmQuery<T> buildQuery(String query, Set<String> fields, Function<RealmQuery<T>, RealmQuery<T>> queryFunction) {
        // Prepare and apply the search pattern (if any)
        final String pattern;
        // For example, "Hall" becomes "*hall*" for a substring match; an empty query gives a null
        // pattern, so the field search is skipped.
        if (!StringUtils.isEmpty(query))
            pattern = "*" + query.toLowerCase(Locale.ENGLISH) + "*";
        else
            pattern = null;

        // Start building the query
        RealmQuery<T> realmQuery = realm.where(modelClass);

        // Call Function.
        if (queryFunction != null) {
            // On an exception the query from before the call is kept, so the search still runs
            // without the function's conditions.
            try {
                realmQuery = queryFunction.apply(realmQuery);

            } catch (Exception e) {
                Log.e(TAG, "could not apply query function", e);
            }
        }

        if (realmQuery == null)
            return null;

        // Search conditions come after the function's conditions, so Realm combines them with AND.
        applyFieldSearch(realmQuery, pattern, fields);
        return realmQuery;
    }

    public RealmResults<T> queryAsync(ListAdapter2.DataCallback<T> callback, QueryOptions<T> options) {
        RealmQuery<T> query = buildQuery(options.searchString, options.fields, options.queryFunction);

        // The callback gets an empty list right away, and no RealmResults is returned.
        if (query == null) {
            if (callback != null)
                callback.onItemsLoaded(Collections.emptyList());
            return null;
        }

        RealmResults<T> data;
        if (options.sortDescriptor == null) {
            data = query.findAllAsync();
        }
        else {
            SortDescriptor descriptor = options.sortDescriptor;
            data = query.sort(descriptor.sortFields, descriptor.sortDirections).findAllAsync();
        }

        // Returns the live RealmResults, while the filtered and sorted list reaches the callback
        // through applySort.
        RealmUtils.observeList(data, results -> applySort(options, callback, results));
        return data;
    }

    /**
     * With invert it returns the ids of loaded results not in ids: results A, B, C with ids {B}
     * give [A, C]. Results must already be loaded.
     */
    public Collection<String> excludeIds(Collection<String> ids, boolean invert) {
        if (!invert)
            return ids;

        return Observable.fromIterable(this.results)
                .filter(item -> notContains(ids, item))
                .map(item -> idOf(item))
                .toList()
                .blockingGet();
    }

    private void applyFieldSearch(RealmQuery<T> query, String pattern, Set<String> fields) {
        // Apply field-based search (if search pattern and fields are available)
        if (pattern != null && fields != null && !fields.isEmpty()) {
            // like() calls are separated by or(), never preceding the first. For example, fields
            // {name, city} produce beginGroup(), like(name), or(), like(city), endGroup(). Search is skipped when the
            // pattern is null or there are no fields.
            query.beginGroup();
            boolean first = true;
            for (String field : fields) {
                if (!first) query.or();
                first = false;
                query.like(field, pattern, Case.INSENSITIVE);
            }
            query.endGroup();
        }
    }

    /**
     * When a filter or comparator is present, the Realm list is copied into an ArrayList so that
     * filtering and sorting work on a modifiable list.
     */
    private void applySort(QueryOptions<T> options, ListAdapter2.DataCallback callback, List<T> results) {
        if (options.comparator != null || options.sectionizer != null) {
            this.results = new ArrayList<>(results);
        } else {
            this.results = results;
        }

        // Apply the in-memory filter if provided
        if (options.sectionizer != null) {
            // The sectionizer is used as a predicate; only the items it accepts stay in results.
            this.results = Observable.fromIterable(this.results)
                    .filter(options.sectionizer)
                    .toList()
                    .blockingGet();
        }

        // Apply optional comparator
        if (options.comparator != null) {
            this.results.sort(options.comparator);
        }

        // Deliver results to callback
        if (callback != null) {
            callback.onItemsLoaded(this.results);
        }
    }

    private void updateFlagsFor(Collection<String> ids, boolean invert, boolean set, Realm threadRealm) {
        Observable.fromIterable(results)
                .filter(item -> matchesFlagSimple(ids, invert, item))
                .forEach(item -> setFlag(set, item));
    }

    private void updateSetsFor(Collection<String> ids, boolean invert, Set<PersistedEntry> entry, Realm threadRealm) {
        Observable.fromIterable(results)
                .filter(item -> matchesFlagSet(ids, invert, item))
                .forEach(item -> replaceAttributes(entry, item));
    }

    private void updateFlagWithTime(Collection<String> ids, boolean invert, boolean set, Realm threadRealm) {
        // One timestamp is taken for the whole batch, so every changed item shares the same time.
        long res = new Date().getTime();
        Observable.fromIterable(results)
                .filter(item -> matchesFlag(ids, invert, item))
                .forEach(item -> setTimedFlag(res, set, item));
    }

    private void setTimedFlag(long res, boolean set, T item) throws Exception {
        PersistedSession session = dataSource.lookup(item);
        session.setFavoriteChange(new FavoriteChange(res, !set));
    }

    private static String idOf(RealmObject item) throws Exception {
        return ((Identifiable) item).getId();
    }

    private static String noId(RealmObject item) throws Exception {
        return null;
    }

    private static boolean notContains(Collection<String> ids, RealmObject item) throws Exception {
        return !ids.contains(((Identifiable) item).getId());
    }

    /**
     * The XOR selects an item either in ids when invert is false, or outside ids when invert is
     * true.
     */
    private static boolean matchesFlag(Collection<String> ids, boolean invert, RealmObject item) throws Exception {
        return ids.contains(((Identifiable) item).getId()) ^ invert;
    }

    private static boolean matchesFlagSet(Collection<String> ids, boolean invert, RealmObject item) throws Exception {
        return ids.contains(((Identifiable) item).getId()) ^ invert;
    }

    private void replaceAttributes(Set<PersistedEntry> attributes, T item) throws Exception {
        PersistedSession session = dataSource.lookup(item);
        if (attributes == null) {
            session.getPlanningEntries().clear();
            return;
        }

        for(PersistedEntry pe : attributes) {
            session.addEntry(pe);
        }
    }

    private static boolean matchesFlagSimple(Collection<String> ids, boolean invert, RealmObject item) throws Exception {
        return ids.contains(((Identifiable) item).getId()) ^ invert;
    }

    private void setFlag(boolean set, T item) throws Exception {
        PersistedSession session = dataSource.lookup(item);
        session.setVisited(set);
    }

    public EntityLookup<T, PersistedSession> getDataSource() {
        return dataSource;
    }

    public Realm getAsyncRealm() {
        return asyncRealm;
    }

    public void bindSections(SectionCounter sctions, Function<T, String> queryFunction) {
        buildSections(sctions, queryFunction, ListUtils.SectionMode.DEFAULT);
    }

    public void bindNoSections(SectionCounter sctions) {
        // Every item gets a null section key from noId, paired with NO_SECTIONS mode.
        buildSections(sctions, item -> noId(item), ListUtils.SectionMode.NO_SECTIONS);
    }

    public void buildSections(SectionCounter sctions, Function<T, String> queryFunction, ListUtils.SectionMode mode) {
        ListUtils.addSectionHeaders(sctions, results, queryFunction, mode);
    }

    /**
     * Lets a caller supply the list that updates and sections work on without running a query.
     */
    public void setResults(List<T> list) {
        results = list;
    }

    public H getOptions() {
        return options;
    }

    public Realm getRealm() {
        return realm;
    }
}
