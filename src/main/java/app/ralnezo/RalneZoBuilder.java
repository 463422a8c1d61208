/*
 * Collects filter, sort and mode settings, then build() takes a fragment from the provider through
 * super.build() and passes each setting to it. The arrays, map and functions are handed over as
 * references, not copies. clear() resets these fields and the base builder, so settings do not
 * carry over into the next list.
 */
package app.ralnezo;

import androidx.annotation.NonNull;

import app.customentity2.CustomEntity;
import app.list.BaseListBuilder;
import app.list2.SortDescriptor;

import de.elmenex.messeapp.core.tools.AppUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import org.jetbrains.annotations.NotNull;

/**
 * Collects RalneZo settings and copies them onto each fragment the provider yields.
 */
public class RalneZoBuilder extends BaseListBuilder<RalneZoBuilder, RalneZo> {

	private String[] categoryIds;
	private Map<String, String[]> propertyFilters;
	private String[] realmIds;
	private Function<CustomEntity, String> textFilter;
	private Predicate<CustomEntity> itemFilter;
	private boolean customEntities;
	private SortDescriptor sorter;
	private String categoryId;

	@Inject
	RalneZoBuilder(Provider<RalneZo> provider) {
		super(provider);
		// Starts from an empty property map rather than null, so RalneZo sees zero entries and
		// adds no property condition.
		resetFields();
	}

	private void resetFields() {
		categoryIds = null;
		propertyFilters = new HashMap<>();
		realmIds = null;
		customEntities = false;
		categoryId = null;
		sorter = null;
		itemFilter = null;
		textFilter = null;
	}

	@NonNull
	@Override
	public RalneZo build() {
		RalneZo list = super.build();
		list.setCategoryIds(categoryIds);
		list.setPropertyFilters(propertyFilters);
		list.setRealmIds(realmIds);
		list.setTextFilter(textFilter);
		list.setSorter(sorter);
		list.setItemFilter(itemFilter);
		list.setCustomEntities(customEntities);
		// setCategoryId() is the superclass setter. It drives the header, not the category filter.
		list.setCategoryId(categoryId);
		return list;
	}

	@NotNull
	public RalneZoBuilder clear() {
		resetFields();
		// resetFields() runs first. The base reset's return value is handed back for chaining.
		return super.reset();
	}

	public RalneZoBuilder withCategoryIds(String... ids) {
		// The ids are sorted after removeNullsArray, so RalneZo's page key depends only on which
		// ids are present. Example: ("b", "a") is stored as {"a", "b"}.
		String[] nonNullArray = AppUtils.removeNullsArray(String.class, ids);
		Arrays.sort(nonNullArray);
		this.categoryIds = nonNullArray;
		return this;
	}

	/**
	 * Only one id is stored here, and it is not added to categoryIds, so it does not filter rows.
	 */
	public RalneZoBuilder withCategoryId(String categoryId) {
		this.categoryId = categoryId;
		return this;
	}


}
