/*
 * Builds DayEventList pages: build takes a fresh instance from the base builder and hands it the
 * category ids collected by setCategoryIds.
 */
package app.events.list;

import androidx.annotation.NonNull;

import app.list.BaseListBuilder;

import de.elmenex.messeapp.core.tools.AppUtils;

import java.util.Arrays;

import javax.inject.Inject;
import javax.inject.Provider;

public class DayEventListBuilder extends BaseListBuilder<DayEventListBuilder, DayEventList> {

	private String[] categoryIds;

	@NonNull
	@Override
	public DayEventList build() {
		DayEventList adapter = super.build();
		adapter.setCategoryIds(categoryIds);
		return adapter;
	}

	public DayEventListBuilder setCategoryIds(String... categoryIds) {
		// Nulls are dropped and the ids sorted, so the same set in any order yields the same cache
		// and analytics keys in DayEventList.
		categoryIds = AppUtils.removeNullsArray(String.class, categoryIds);
		Arrays.sort(categoryIds);
		this.categoryIds = categoryIds;

		return this;
	}

	@Inject
	DayEventListBuilder(Provider<DayEventList> itemAdapter) {
		super(itemAdapter);
	}
}
