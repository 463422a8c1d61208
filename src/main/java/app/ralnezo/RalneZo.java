/*
 * Serves a list page of CustomEntity rows read from Realm through a BaseQuery. The filter and sort
 * fields are set before use, and init() opens dataSource. loadItemsAsync() and countItems() then
 * pass applyFilters() as the query function, which narrows the rows to favorites, realm ids,
 * categories and property matches. Sorting is done in memory by a Collator-based comparator that
 * walks the sort fields in order. close() releases dataSource, so init() has to come first and
 * close() last.
 */
package app.ralnezo;

import android.view.View;

import androidx.annotation.Nullable;

import app.content.ContentType;
import app.content.RealmUtils;
import app.customentity2.CustomEntity;
import app.customentity2.CustomEntityManager;
import app.list.ListPageFragment;
import app.list2.ListUtils;
import app.list2.SortDescriptor;
import app.listengine.adapter.ListAdapter2;
import app.listengine.adapter.SectionCounter;
import app.search.BaseQuery;
import app.search.QueryOptions;

import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.ResourceIdsMain;
import de.elmenex.messeapp.core.list.cellmanager.BaseCellManager;
import de.elmenex.messeapp.core.listengine.recycler.CellOptions;
import de.elmenex.messeapp.core.listengine.recycler.RecyclerController;
import de.elmenex.messeapp.core.AnalyticsTracker.PageRoute;
import de.elmenex.messeapp.core.tools.AppUtils;

import app.text.StringUtils;

import io.reactivex.Observable;

import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.Sort;

import java.text.Collator;
import java.util.AbstractCollection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import entity.EntityProperty;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import app.data.ArticleStore;

/**
 * List page of CustomEntity rows built from filters that RalneZoBuilder hands in. Subclasses
 * supply the text filter and the default sort order. Row layout, binding and clicks all go to
 * cellManager.
 */
public abstract class RalneZo extends ListPageFragment<CustomEntity> {

	/**
	 * Null or empty means no category condition. Non-empty ids also make up the page key.
	 */
	private String[] categoryIds;
	/**
	 * Null or empty means no realmId condition. Otherwise it narrows the rows together with the
	 * favorites condition, which uses the same column.
	 */
	private String[] realmIds;
	/**
	 * Passed to dataSource.bindSections(). If it is still null on the first updateCount(),
	 * createTextFilter() is asked once and its result is kept.
	 */
	private Function<CustomEntity, String> textFilter;
	/**
	 * Handed to the query as options.sectionizer on every load.
	 */
	private Predicate<CustomEntity> itemFilter;
	/**
	 * When true, rows are limited to favorites, the title carries a count, the custom placeholder
	 * icon is used and the header is turned off.
	 */
	private boolean useCustomEntities;
	/**
	 * Null until init() and created anew on each init(). countItems() opens and closes one of its
	 * own if none exists yet.
	 */
	private BaseQuery<CustomEntity, CustomEntityManager> dataSource;
	/**
	 * Maps a property key to the values accepted for it. Each key with matches adds its own
	 * condition.
	 */
	private Map<String, String[]> propertyFilters;
	/**
	 * Left at the int default 0, which is Collator.PRIMARY, so only base letters count (for
	 * example "a" equals "A"). Subclasses may raise it before loading.
	 */
	protected int collatorStrength;
	/**
	 * Filled lazily from createSorter() when nothing was set before the first load.
	 */
	private SortDescriptor sorter;
	private BaseCellManager cellManager;

	/**
	 * Both super arguments are null. The cast means the factory has to produce a BaseCellManager,
	 * or construction fails with ClassCastException.
	 */
	protected RalneZo() {
		super(null, null);
		cellManager = (BaseCellManager) AppGlobals.getDatabase().customEntityCellManagerFactory().create();
	}

	/**
	 * Only consulted when no text filter was set. Returning null makes updateCount() bind without
	 * sections.
	 */
	protected abstract Function<CustomEntity, String> createTextFilter();

	/**
	 * Turns each key's accepted values into a condition on the entity's related properties. For
	 * {"color": ["red","blue"]}, it finds EntityProperty rows with key color and value red or
	 * blue. It then requires properties.realmId to be among their ids. Keys with no matching
	 * property add nothing, so they do not narrow the result.
	 */
	private void addPropertyFilters(RealmQuery<CustomEntity> query) {
		for (String key : propertyFilters.keySet()) {
			// Reads through dataSource's Realm, so init() has to have run.
			AbstractCollection<EntityProperty> properties = dataSource.getRealm().where(EntityProperty.class)
					.equalTo("key", key)
					.in("value", propertyFilters.get(key))
					.findAll();
			if (!properties.isEmpty()) {
				// Collects the matching ids synchronously, since blockingGet() waits for the whole
				// list.
				List<String> ids = Observable.fromIterable(properties)
						.map(EntityProperty::getId)
						.toList()
						.blockingGet();
				String joined = ListUtils.joinPath("properties", "realmId");
				query.in(joined, ids.toArray(new String[ids.size()]));
			}
		}
	}

	/**
	 * If both values are missing, the entries are equal for this field. If only o1 has no value,
	 * o1 goes first in ascending order and last in descending order. If only o2 has no value, o2
	 * goes first in ascending order.
	 */
	private int compareValues(CustomEntity o1, CustomEntity o2, String field, Sort sort, Collator collator) {
		// Values come from cellManager, so the sort keys are whatever the cell manager reports for
		// each field name.
		String val1 = cellManager.findValueByKey(o1, field);
		String val2 = cellManager.findValueByKey(o2, field);
		if (val1 == null) {
			if (val2 == null) {
				return 0;
			}
			return sort == Sort.ASCENDING ? -1 : 1;
		}

		if (val2 == null) {
			return sort == Sort.ASCENDING ? 1 : -1;
		}

		// Descending order swaps the arguments instead of negating. With "a" and "b", ascending
		// gives a negative result and descending a positive one.
		if (sort == Sort.ASCENDING) {
			return collator.compare(val1, val2);
		} else {
			return collator.compare(val2, val1);
		}
	}

	/**
	 * A new Collator is made on each call, so the default locale and collatorStrength are read
	 * when the load starts.
	 */
	private Comparator<CustomEntity> createComparator(SortDescriptor sorter) {
		Collator collator = Collator.getInstance(Locale.getDefault());
		collator.setStrength(collatorStrength);
		return (o1, o2) -> compareWithSorter(sorter, collator, o1, o2);
	}

	/**
	 * A fresh set on each call. The same two fields are used for search in both loading and
	 * counting.
	 */
	public static Set<String> searchFields() {
		Set<String> fields = new HashSet<>();
		fields.add("lowerCaseSearchString");
		fields.add(ListUtils.joinPath("properties", "value"));
		return fields;
	}

	/**
	 * Each present filter adds one more condition, and the conditions narrow together. With
	 * favorites {a,b} and realmIds {b,c}, only b remains. In favorite mode with no favorites, null
	 * is returned and none of the later conditions are added.
	 */
	private RealmQuery applyFilters(RealmQuery query) throws Exception {
		if (useCustomEntities) {
			String[] favoriteIds = RealmUtils.getFavoriteIdArray(dataSource.getAsyncRealm(), ContentType.CUSTOM_ENTITY);
			if (favoriteIds.length > 0) {
				query.in("realmId", favoriteIds);
			} else {
				return null;
			}
		}

		if (realmIds != null && realmIds.length > 0) {
			query.in("realmId", realmIds);
		}

		if (categoryIds != null && categoryIds.length > 0) {
			query.in(ListUtils.joinPath("categoryBindings", "category", "categoryId"), categoryIds);
		}

		if (propertyFilters != null && propertyFilters.size() > 0) {
			addPropertyFilters(query);
		}
		return query;
	}

	/**
	 * The loop stops at the first field that differs. With fields [name, city] and equal names,
	 * city decides. A null sorter makes all rows equal, which keeps the query's order.
	 * sortDirections must be at least as long as sortFields.
	 */
	private int compareWithSorter(SortDescriptor sorter, Collator collator, CustomEntity o1, CustomEntity o2) {
		if (sorter == null)
			return 0;
		int result = 0;
		for (int i = 0; i < sorter.sortFields.length && result == 0; i++) {
			String field = sorter.sortFields[i];
			Sort sort = sorter.sortDirections[i];
			result = compareValues(o1, o2, field, sort, collator);
		}
		return result;
	}

	@Override
	protected String getPageKey() {
		// RalneZoBuilder sorts the ids, so the same category set gives the same key whatever
		// order it was passed in.
		if (categoryIds != null && categoryIds.length > 0) {
			// With categoryIds {"a","b"}, the key is SPECIAL_FAIR_LIST_CATEGORY followed by the
			// ids joined using "_".
			return PageRoute.SPECIAL_FAIR_LIST_CATEGORY + AppUtils.joinStringsVarargs("_", categoryIds);
		} else {
			return PageRoute.SPECIAL_FAIR_LIST.toString();
		}
	}

	@Override
	public void updateCount(SectionCounter counter) {
		if (textFilter == null) {
			textFilter = createTextFilter();
		}

		if (textFilter == null) {
			dataSource.bindNoSections(counter);
			return;
		}

		dataSource.bindSections(counter, textFilter);
	}

	@Override
	public String getTitle() {
		if (!useCustomEntities) {
			return super.getTitle();
		} else {
			// countItems returns the filtered result count here. A count of zero leaves the title
			// without a number.
			long itemCount = countItems();
			if (itemCount > 0) {
				return super.getTitle() + " (" + itemCount + ")";
			} else {
				return super.getTitle();
			}
		}
	}

	/**
	 * A data source opened here is closed again before returning, so counting before init() leaves
	 * the fragment as it was. An existing one stays open. The search string is null, so only the
	 * filters count.
	 */
	public int countItems() {
		boolean openedHere = false;
		if (dataSource == null) {
			init();
			openedHere = true;
		}
		int count = dataSource.countResults(null, searchFields(), createQueryFilter());
		if (openedHere) {
			close();
		}
		return count;
	}

	@Override
	public int getPlaceholderIcon() {
		if (useCustomEntities) {
			return ResourceIdsMain.customEntityPlaceholder;
		} else {
			return super.getPlaceholderIcon();
		}
	}

	/**
	 * Each call replaces dataSource with a new BaseQuery and does not close the old one.
	 */
	@Override
	public void init() {
		dataSource = new BaseQuery<>(CustomEntity.class);
		dataSource.initialize(CustomEntityManager.builder());
	}

	/**
	 * A new comparator is built per load from the current sorter and collatorStrength. The search
	 * string may be null.
	 */
	@Override
	public void loadItemsAsync(ListAdapter2.DataCallback<CustomEntity> viewModel, @Nullable String search) {
		if (sorter == null) {
			sorter = createSorter();
		}
		QueryOptions options = new QueryOptions<>();
		options.comparator = createComparator(sorter);
		options.searchString = search;
		options.fields = searchFields();
		options.queryFunction = createQueryFilter();
		options.sectionizer = itemFilter;
		dataSource.queryAsync(viewModel, options);
	}

	/**
	 * The lambda reads the filter fields when the query runs, not when it is created. Setters
	 * called after this still take effect.
	 */
	private Function<RealmQuery<CustomEntity>, RealmQuery<CustomEntity>> createQueryFilter() {
		return query -> applyFilters(query);
	}

	/**
	 * This method and the ones below hand layout, ids, binding and clicks to cellManager
	 * unchanged.
	 */
	@Override
	public Set<Integer> getIdResources() {
		return cellManager.getSelectedIds();
	}

	@Override
	public int getLayoutResource(Class<? extends CustomEntity> clazz) {
		return cellManager.getLayoutResId();
	}

	@Override
	public void bindItem(View view, CustomEntity item) {
		cellManager.bindView(view, item);
	}

	protected abstract SortDescriptor createSorter();

	@Override
	public int getItemId(CellOptions options, CustomEntity item) {
		return cellManager.configureOptions(options, item);
	}

	@Override
	public void onItemViewCreated(View childView, CustomEntity item) {
		cellManager.onItemClick(childView, item);
	}

	@Override
	public void bindItemWithListener(int position, CustomEntity item, RecyclerController.ItemCallback callback) {
		cellManager.onItemAction(position, item, callback);
	}

	/**
	 * Package-private setters, written from RalneZoBuilder.build() after the provider yields the
	 * fragment.
	 */
	void setCategoryIds(String[] categoryIds) {
		this.categoryIds = categoryIds;
	}

	void setRealmIds(String[] realmIds) {
		this.realmIds = realmIds;
	}

	void setCustomEntities(boolean useCustomEntities) {
		this.useCustomEntities = useCustomEntities;
	}

	void setItemFilter(Predicate<CustomEntity> itemFilter) {
		this.itemFilter = itemFilter;
	}

	void setSorter(SortDescriptor sorter) {
		this.sorter = sorter;
	}

	void setPropertyFilters(Map<String, String[]> propertyFilters) {
		this.propertyFilters = propertyFilters;
	}

	void setTextFilter(Function<CustomEntity, String> textFilter) {
		this.textFilter = textFilter;
	}

	/**
	 * categoryId is the superclass field set through setCategoryId(). It is separate from
	 * categoryIds.
	 */
	@Override
	public boolean isHeaderEnabled() {
		return !useCustomEntities && StringUtils.isNotEmpty(categoryId);
	}

	/**
	 * Rows come from dataSource, not from this service.
	 */
	@Override
	protected BaseQuery<? extends RealmObject, ? extends ArticleStore> getItemService() {
		return null;
	}

	/**
	 * Needs a prior init(). With dataSource still null, this throws NullPointerException.
	 */
	@Override
	public void close() {
		dataSource.close();
	}
}
