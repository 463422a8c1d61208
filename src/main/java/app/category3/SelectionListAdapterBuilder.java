/*
 * Builds a SelectionListAdapter: the inherited build creates it from the injected provider, then
 * the selection mode and preselected ids gathered by the with-methods are applied. Construction
 * sets the defaults: no mode, no ids and the MATCH category type.
 */
package app.category3;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.StringIds;

import java.util.Set;

import javax.inject.Inject;
import javax.inject.Provider;

import app.category2.EntityType2;

public class SelectionListAdapterBuilder extends CategoryListBuilder<SelectionListAdapterBuilder, SelectionListAdapter> {

	private CategorySelectionMode selectionMode;
	private Set<String> selectedIds;

	@Inject
	SelectionListAdapterBuilder(Provider<SelectionListAdapter> adapterSource) {
		super(adapterSource);
		resetFields();
	}

	private void resetFields() {
		selectionMode = null;
		selectedIds = null;
		categoryType = EntityType2.MATCH;
	}

	@NonNull
	@Override
	public SelectionListAdapter build() {
		// Preselected ids are refused in PERSIST_IMMEDIATELY, where the checked state comes from
		// the stored profile; the check runs before any adapter is created.
		if (selectionMode == CategorySelectionMode.SELECTION_PERSIST_IMMEDIATELY && selectedIds != null) {
			throw new UnsupportedOperationException("selectedCategoryIds dürfen im Modus PERSIST_IMMEDIATELY nicht gesetzt werden");
		}

		SelectionListAdapter adapter = super.build();

		adapter.setSelectionMode(selectionMode);
		// Null ids leave the adapter's own empty set in place.
		adapter.setSelectedIds(selectedIds);

		return adapter;
	}

	@NonNull
	@Override
	protected String getDefaultTitle() {
		return AppUtils.resString2(StringIds.categorySelectionTitle);
	}

	public SelectionListAdapterBuilder withSelectionMode(CategorySelectionMode selectionMode) {
		this.selectionMode = selectionMode;
		return this;
	}

	public SelectionListAdapterBuilder withSelectedIds(Set<String> selectedIds) {
		this.selectedIds = selectedIds;
		return this;
	}

}
