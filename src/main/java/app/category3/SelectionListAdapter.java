/*
 * Lists categories in one of several selection modes. In the two persisting modes each row gets a
 * checkbox layout. A tap flips the checkbox and adds or removes the category id, either in the
 * stored profile's interests (SELECTION_PERSIST_IMMEDIATELY with a stored profile) or in the
 * adapter's own selectedIds set. In ADD_ALL_CAT_SECTION mode with a match-ready profile,
 * onItemsUpdated puts a nameless placeholder category first and updateCount gives it its own
 * section; the bind and tap paths recognise it by its null name. Outside the persisting modes the
 * list stays empty until the profile is match-ready.
 */
package app.category3;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import de.elmenex.messeapp.core.ColorIds;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.match.data.UserProfile;
import de.elmenex.messeapp.core.tools.AppUtils;

import io.realm.RealmQuery;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import io.reactivex.functions.Function;

import app.category2.Category;
import app.listengine.adapter.SectionCounter;
import app.list2.ListUtils;
import app.match.UserProfileStore;
import app.pages.AppComponent;
import sponsor.SponsorBannerProvider;

public class SelectionListAdapter extends CategoryList {

	private UserProfileStore userProfileSource;
	private CategorySelectionMode selectionMode;
	/**
	 * Ids chosen outside the profile-backed path; starts empty and is replaced by the set passed
	 * to setSelectedIds, not by a copy of it.
	 */
	private Set<String> selectedIds = new HashSet<>();

	@Inject
	SelectionListAdapter(AppComponent appComponent, SponsorBannerProvider sponsorBanner, UserProfileStore userProfileSource) {
		super(appComponent, sponsorBanner);
		this.userProfileSource = userProfileSource;
	}
	
	@Override
	public int getLayoutResource(Class<? extends Category> type) {
		if (isPersistentMode()) return LayoutIds.selectableCategoryItem;
		else return LayoutIds.categoryItem;
	}

	@Override
	public void bindItem(View view, Category category) {
		if (isPersistentMode()) bindSelectableItem(view, category);
		else bindNonSelectableItem(view, category);
	}

	@Override
	protected Function<RealmQuery<Category>, RealmQuery<Category>> getQueryFunction() {
		// Unless the profile is match-ready or a persisting mode is set, alwaysFalse yields a
		// query with no results, so the list stays empty.
		if (userProfileSource.isMatchReady() || isPersistentMode()) {
			return super.getQueryFunction();
		} else {
			return RealmQuery::alwaysFalse;
		}
	}

	@Override
	public void updateCount(SectionCounter counter) {
		// Same condition as onItemsUpdated, so when it holds, items already starts with the
		// placeholder.
		if (selectionMode == CategorySelectionMode.ADD_ALL_CAT_SECTION && userProfileSource.isMatchReady()) {
			Function<Category, String> sectionMapper = category -> String.valueOf(category.getName().charAt(0)).toUpperCase();
			ListUtils.addSectionHeaders(counter, items, sectionMapper, ListUtils.SectionMode.NO_SECTIONS);
			counter.addSection(AppUtils.resString2(StringIds.allCategoriesSection), 1);
			// Example: with the placeholder plus ten categories, items.size() is 11, giving a
			// one-row all-categories section and a ten-row categories section.
			counter.addSection(AppUtils.resString2(StringIds.categoriesSection), items.size() - 1);
		}
		else super.updateCount(counter);
	}

	@Override
	protected void onItemsUpdated(List<Category> results) {
		if (selectionMode == CategorySelectionMode.ADD_ALL_CAT_SECTION && userProfileSource.isMatchReady()) {
			// The null name is the marker that bindNonSelectableItem and bindItemWithoutSelection
			// check to treat this row as the all-categories entry.
			Category category = new Category();
			category.setName(null);
			parentAdded = true;
			results.add(0, category);
		}
	}

	@Override
	public void onItemViewCreated(View view, Category category) {
		// In a persisting mode a tap is handled entirely here; super's handling is reached only
		// through bindItemWithoutSelection.
		if (isPersistentMode()) toggleSelection(view, category);
		else bindItemWithoutSelection(view, category);
	}

	/**
	 * Returns the live set, so changes the caller makes are seen by toggleSelection and
	 * bindSelectableItem.
	 */
	public Set<String> getSelectedIds() {
		return selectedIds;
	}

	public void setSelectionMode(CategorySelectionMode mode) {
		this.selectionMode = mode;
	}

	public void setSelectedIds(Set<String> selectedCategoryIds) {
		// A null argument keeps the current set rather than clearing it.
		if (selectedCategoryIds != null) this.selectedIds = selectedCategoryIds;
	}

	/**
	 * Both persisting modes share the checkbox layout and tap handling; they differ only in where
	 * toggleSelection writes.
	 */
	private boolean isPersistentMode() {
		return (selectionMode == CategorySelectionMode.SELECTION_PERSIST_IMMEDIATELY)
			|| (selectionMode == CategorySelectionMode.SELECTION_PERSIST_NONE);
	}

	private void bindNonSelectableItem(View view, Category category) {
		TextView title = view.findViewById(ViewIds.title);
		// Each branch sets the text colour itself, so a view bound earlier as the placeholder does
		// not keep the accent colour.
		if (selectionMode == CategorySelectionMode.ADD_ALL_CAT_SECTION && category.getName() == null) {
			title.setTextColor(AppUtils.resColor(ColorIds.accentText));
			title.setText(AppUtils.resStringWithReferences(StringIds.allCategories));
		} else {
			title.setTextColor(AppUtils.resColor(ColorIds.primaryText));
			super.bindItem(view, category);
		}
	}

	private void bindSelectableItem(View view, Category category) {
		super.bindItem(view, category);
		TextView title = view.findViewById(ViewIds.title);
		// Overwrites whatever title super.bindItem set with the plain category name.
		title.setText(category.getName());
		final CheckBox checkbox = view.findViewById(ViewIds.checkbox);
		// A layout without a checkbox shows just the title.
		if (checkbox == null) {
			return;
		}
		// Starts unchecked so only the matches found below decide the final state.
		checkbox.setChecked(false);
		UserProfile usrProfile = userProfileSource.getStoredProfile();
		// Profile-backed mode: checked when the id appears among the profile's interest
		// categories, stopping at the first match. In any other case, including
		// PERSIST_IMMEDIATELY with no stored profile, selectedIds decides.
		if (usrProfile != null && selectionMode == CategorySelectionMode.SELECTION_PERSIST_IMMEDIATELY) {
			Iterable<Category> xkmCategories = userProfileSource.getInterestCategories(usrProfile);
			for (Category xkmcat : xkmCategories) {
				if ( xkmcat.getCategoryId().equals(category.getCategoryId()) ) {
					checkbox.setChecked(true);
					break;
				}
			}
		}
		else if (selectedIds.contains(category.getCategoryId())) {
			checkbox.setChecked(true);
		}
	}

	private void bindItemWithoutSelection(View view, Category category) {
		// The placeholder row does nothing on tap.
		if ((selectionMode == CategorySelectionMode.ADD_ALL_CAT_SECTION)
			&& category.getName() == null
		) {
			return;
		}

		super.onItemViewCreated(view, category);
	}

	private void toggleSelection(View view, Category category) {
		CheckBox checkbox = view.findViewById(ViewIds.checkbox);
		UserProfile usrProfile = userProfileSource.getStoredProfile();
		// With a stored profile in PERSIST_IMMEDIATELY the change goes straight into the profile's
		// interests list; otherwise it goes into selectedIds.
		if (usrProfile != null && selectionMode == CategorySelectionMode.SELECTION_PERSIST_IMMEDIATELY) {
			// The add or remove is chosen from the checkbox state before it flips. For example,
			// tapping an unchecked row adds its id and then checks the box.
			if (checkbox.isChecked()) {
				usrProfile.getInterests().remove(category.getCategoryId());
			} else {
				usrProfile.getInterests().add(category.getCategoryId());
			}
		} else {
			if (checkbox.isChecked()) {
				selectedIds.remove(category.getCategoryId());
			} else {
				selectedIds.add(category.getCategoryId());
			}
		}

		// Flipped only after the write above, which had to read the old state.
		checkbox.setChecked(!checkbox.isChecked());
	}

	@Override
	public String getEmptyTitle() {
		return AppUtils.resStringWithReferences(StringIds.noCategories);
	}

}
