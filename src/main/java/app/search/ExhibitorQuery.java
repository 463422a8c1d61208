/*
 * Adds exhibitor filtering on top of the base query. createOptions bundles a default orderKey
 * sort, a search-field set chosen by config flags and a query function. That function restricts by
 * favorite or scheduled ids, applies per-field value filters and runs caller modifiers. With a
 * list filter active and ExhibitorItem as model, match entities without stand bindings are loaded
 * and added as placeholder items to delivered results, size and section counts. realmIds is
 * written while the query function runs and read when results arrive, so deliverResults and
 * loadBindings depend on the most recent applyQuery.
 */
package app.search;

import app.model2.Exhibitor;
import app.model2.ExhibitorItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import io.realm.RealmQuery;
import io.realm.Sort;
import io.realm.RealmObject;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.functions.Function;

import app.data.ArticleStore;
import app.data.Identifiable;

import app.content.ContentType;
import app.content.RealmUtils;

import app.category2.EntityType2;

import app.list.ListFilterType;
import app.list.query.FilterField;

import app.list2.ListUtils;
import app.list2.MergedList;
import app.list2.SortDescriptor;

import app.listengine.adapter.ListAdapter2;
import app.listengine.adapter.SectionCounter;

import matchdata.MatchEntity;

import de.elmenex.messeapp.core.AppGlobals;

import io.reactivex.Observable;

public class ExhibitorQuery<T extends RealmObject & Identifiable, H extends ArticleStore> extends BaseQuery<T, H> {
    /**
     * Each consumer adds its conditions inside its own group; null means no modifiers.
     */
    private final Consumer<RealmQuery<?>>[] queryModifiers;
    private List<MatchEntity> bindings;
    /**
     * Set inside applyQuery from the list filter; null when the filter is neither FAVORITES nor
     * SCHEDULED.
     */
    private String[] realmIds;
    /**
     * Must be non-null, since applyQuery calls isEmpty on it; an empty map adds no field
     * conditions.
     */
    private Map<FilterField, String[]> fieldFilters;
    private ListFilterType listFilter;
    /**
     * Either null or "exhibitor", set only by setUsePrefix.
     */
    private String prefix;
    private boolean usePrefix;
    /**
     * Changes resolvePath only when it is STAND_BINDING.
     */
    private EntityType2 bindingType;

    public ExhibitorQuery(Class<T> clazz, Map<FilterField, String[]> fieldFilters) {
        this(clazz, fieldFilters, null);
    }

    public ExhibitorQuery(Class<T> clazz, Map<FilterField, String[]> fieldFilters, Consumer<RealmQuery<?>>[] queryModifiers) {
        super(clazz);
        this.fieldFilters = fieldFilters;
        this.queryModifiers = queryModifiers;
        this.bindingType = EntityType2.EXHIBITOR;
    }

    /**
     * Wraps applyQuery in the Function type that BaseQuery.buildQuery calls.
     */
    private Function<RealmQuery<T>, RealmQuery<T>> createQueryFunction() {
        return new Function<RealmQuery<T>, RealmQuery<T>>() {
            @Override
            public RealmQuery<T> apply(RealmQuery<T> query) throws Exception {
                return applyQuery(query);
            }
        };
    }

    public void search(ListAdapter2.DataCallback<T> callback, @Nullable String query) {
        fetchSorted(callback, null, query);
    }

    public void setListFilter(ListFilterType listFilter) {
        this.listFilter = listFilter;
    }

    private void applyModifiers(RealmQuery<?> query) {
        if (queryModifiers == null)
            return;

        // Each modifier gets its own beginGroup()/endGroup() pair, the same bracketing used for the field filters.
        for(Consumer<RealmQuery<?>> consumer : queryModifiers) {
            query.beginGroup();
            consumer.accept(query);
            query.endGroup();
        }
    }

    /**
     * Refreshes the bindings field, which buildSections later reads to count the placeholders.
     */
    private List<T> attachBindings(List<T> results) {
        bindings = loadBindings();

        if (bindings.isEmpty())
            return results;

        MergedList<T> items = new MergedList<>(results);
        items.addAll((Collection) Observable.fromIterable(bindings)
                .map(this::createItem)
                .toList().blockingGet());
        return items;
    }

    /**
     * Builds a placeholder whose stand is an Exhibitor with an empty name and whose exhibitor is
     * the match entity. The cast to T holds because deliverResults calls this path only when
     * modelClass is ExhibitorItem.
     */
    private T createItem(MatchEntity binding) {
        ExhibitorItem item = new ExhibitorItem();
        Exhibitor exhibitor = new Exhibitor();
        exhibitor.setName("");
        item.setStand(exhibitor);
        item.setExhibitor(binding);
        return (T) item;
    }

    /**
     * Keeps match entities whose realmId is in realmIds and whose standBindings is empty, sorted
     * by orderKey; without ids the list is empty.
     */
    private List<MatchEntity> loadBindings() {
        if (realmIds != null && realmIds.length != 0) {
            return realm.where(MatchEntity.class)
                    .in("realmId", realmIds)
                    .isEmpty("standBindings")
                    .sort("orderKey")
                    .findAll();
        }
        else
            return Collections.emptyList();
    }

    /**
     * For example, "exhibitor.standBindings.stand.displayName" becomes "stand.displayName"; with
     * STAND_BINDING, "exhibitor.name" becomes "name".
     */
    private String resolvePath(String path) {
        if (path.contains("standBindings")) {
            return stripPrefix(path, "standBindings");
        }

        String bindingPrefix = this.bindingType == EntityType2.STAND_BINDING ? prefix : null;
        if (bindingPrefix != null) {
            return stripPrefix(path, bindingPrefix);
        }

        return path;
    }

    private String stripPrefix(String path, String prefix) {
        if (prefix == null)
            return path;

        // Returns the text after the first "prefix."; if that text is missing, the path comes back
        // unchanged.
        int ix = path.indexOf(prefix + ".");
        if (ix < 0)
            return path;
        return path.substring(ix + prefix.length() + 1);
    }

    private RealmQuery applyQuery(RealmQuery query) throws Exception {
        if (listFilter != null) {
            switch (listFilter) {
                // FAVORITES and SCHEDULED load exhibitor ids from asyncRealm; every other filter
                // clears realmIds, so no id restriction is added.
                case FAVORITES:
                    realmIds = RealmUtils.getFavoriteIdArray(asyncRealm, ContentType.EXHIBITOR);
                    break;
                case SCHEDULED:
                    realmIds = RealmUtils.getIdArray(asyncRealm, ContentType.EXHIBITOR);
                    break;
                default:
                    realmIds = null;
                    break;
            }

            // An empty id array returns null, which BaseQuery turns into an empty list or a count
            // of 0.
            if(realmIds != null && realmIds.length > 0) {
                query.in(ListUtils.joinPath(prefix, "realmId"), realmIds);
            } else if (realmIds != null) {
                return null;
            }
        }

        // fieldFilters must be non-null. Each field's value array is applied to its own path, and
        // all of them sit inside one beginGroup()/endGroup() pair.
        if (!fieldFilters.isEmpty()) {
            query.beginGroup();
            // Successive in() calls inside the group are joined by Realm's implicit AND, so an
            // item must match the values of every field.
            for (FilterField field : fieldFilters.keySet()) {
                String fieldName = ListUtils.getItemFieldPath(field);
                String path = ListUtils.joinPath(prefix, fieldName);

                // With the prefix on, paths into standBindings, or under STAND_BINDING, are
                // shortened to their relative form.
                if (usePrefix)
                    path = resolvePath(path);

                query.in(path, fieldFilters.get(field));
            }
            query.endGroup();
        }
        // Modifiers run last, after the id and field conditions.
        applyModifiers(query);
        return query;
    }

    /**
     * The callback must be non-null. Placeholders are added only with a list filter, non-empty
     * realmIds and ExhibitorItem as the model class.
     */
    private void deliverResults(ListAdapter2.DataCallback callback, List results) {
        if (listFilter != null && realmIds != null && realmIds.length > 0 && this.modelClass == ExhibitorItem.class) {
            results = attachBindings(results);
        }
        callback.onItemsLoaded(results);
    }

    @Override
    public void buildSections(SectionCounter counter, Function<T, String> sectionizer, ListUtils.SectionMode sectionMode) {
        super.buildSections(counter, sectionizer, sectionMode);

        if (listFilter != null && bindings != null) {
            if (this.modelClass == ExhibitorItem.class) {
                if (!counter.hasSections())
                    counter.fixedCount += bindings.size();
                else
                    counter.addSection("", bindings.size());
            }
        }
    }

    @Override
    public int size() {
        // Counts on the main Realm with no search string, and unlike the base method it does not
        // need results to be fetched. This call also runs applyQuery, so loadBindings below sees
        // fresh realmIds: for example, 40 matches plus 3 bindings give 43.
        int realmSize = super.countResults(null, buildSearchFields(), createQueryFunction());
        this.bindings = listFilter != null && this.modelClass == ExhibitorItem.class ? loadBindings() : null; // kept for later use in buildSections
        if (bindings != null)
            realmSize += bindings.size();
        return realmSize;
    }

    /**
     * Creates a {@link QueryOptions} object containing the specified sort descriptor
     * and optional search string.
     * <p>
     * This method applies a default search field set, sets a custom query function,
     * and attaches the provided sort descriptor or a fallback ascending sort by a "orderKey"
     * property if none is provided.
     * <p>
     * Typically used to consolidate query parameters before passing them to
     * {@code queryAsync} or a similar method.
     *
     * @param descriptor  The sort descriptor to apply to the query; if {@code null}, a default
     *                    ascending sort by "orderKey" is used.
     * @param searchQuery The optional search string to apply to the search fields; may be {@code null}.
     * @return A {@link QueryOptions} object containing the configured query parameters.
     */
    @NonNull
    public QueryOptions<T> createOptions(SortDescriptor descriptor, @Nullable String searchQuery) {
        if (descriptor == null) {
            String[] fields = new String[] { ListUtils.joinPath(prefix, "orderKey") };
            Sort[] direction = new Sort[] { Sort.ASCENDING };
            descriptor = new SortDescriptor(fields, direction);
        }

        QueryOptions<T> options = new QueryOptions<T>();
        options.searchString = searchQuery;
        options.fields = buildSearchFields();
        options.queryFunction = createQueryFunction();
        options.sortDescriptor = descriptor;
        return options;
    }

    /**
     * Results pass through deliverResults, so placeholders are added before the callback sees
     * them.
     */
    public void fetchSorted(ListAdapter2.DataCallback<T> callback, SortDescriptor descriptor, @Nullable String query) {
        QueryOptions<T> options = createOptions(descriptor, query);
        super.queryAsync(results -> deliverResults(callback, results), options);
    }

    /**
     * The config flags are read on every call, so a changed flag applies from the next query
     * built.
     */
    public Set<String> buildSearchFields() {

        Set<String> fields = new HashSet<>();
        fields.add(ListUtils.joinPath(prefix, "lowerCaseSearchString"));
        fields.add(ListUtils.joinPath(prefix, "name"));
        fields.add(ListUtils.joinPath(prefix, "street"));
        fields.add(ListUtils.joinPath(prefix, "postCode"));
        fields.add(ListUtils.joinPath(prefix, "zipArea"));
        fields.add(ListUtils.joinPath(prefix, "city"));
        fields.add(ListUtils.joinPath(prefix, "tags", "realmId"));

        // ExhibitorItem reaches its stand directly and without the prefix; other models go through
        // standBindings.
        if (this.modelClass == ExhibitorItem.class)
            fields.add(ListUtils.joinPath("stand", "displayName"));
        else
            fields.add(ListUtils.joinPath(prefix, "standBindings", "stand", "displayName"));

        if(AppGlobals.getDatabase().getConfig().isDescriptionSearchEnabled()){
            fields.add(ListUtils.joinPath(prefix, "description"));
            fields.add(ListUtils.joinPath(prefix, "descriptionTitle"));
        }

        if (AppGlobals.getDatabase().getConfig().isCategorySearchEnabled())
            fields.add(ListUtils.joinPath(prefix, "categoryBindings", "category", "name"));

        if (AppGlobals.getDatabase().getConfig().isProductSearchEnabled())
            fields.add(ListUtils.joinPath(prefix, "products", "name"));

        if (AppGlobals.getDatabase().getConfig().isTrademarkSearchEnabled())
            fields.add(ListUtils.joinPath(prefix, "trademarks", "name"));

        if (AppGlobals.getDatabase().getConfig().isNewsSearchEnabled())
            fields.add(ListUtils.joinPath(prefix, "newsItems", "title"));

        return fields;
    }

    /**
     * Also turns on resolvePath in applyQuery, so it must be set before options or query functions
     * are built.
     */
    public void setUsePrefix(boolean usePrefix) {
        this.usePrefix = usePrefix;
        if (usePrefix)
            this.prefix = "exhibitor";
        else
            this.prefix = null;
    }

    public void setBindingType(EntityType2 entityType) {
        this.bindingType = entityType;
    }
}
