/*
 * Configures and builds an ExhibitorListFragment: inherited filter setters and this class's own
 * fields collect settings, then build copies them onto the fragment made by the parent builder.
 * Defaults are a DETAIL view, DEFAULT grouping, stand binding and no list type or section mode.
 * Setting a list type switches grouping to HALL, and the count is shown only for the FAVORITES
 * type.
 */
package app.list.query;

import androidx.annotation.NonNull;

import app.category2.EntityType2;
import app.list.ListFilterType;

import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.list.cellmanager.ExhibitorCellManager;
import de.elmenex.messeapp.core.tools.AppUtils;

import java.util.Arrays;

import javax.inject.Inject;
import javax.inject.Provider;

public class ExhibitorListBuilder extends FilteredListBuilder<ExhibitorListBuilder, ExhibitorListFragment> {

    private ExhibitorListFragment.GroupingMode grouping;
    private ListFilterType listType;
    private EntityType2 bindingType;
    private app.list2.ListUtils.SectionMode sectionMode;

    @Inject
    ExhibitorListBuilder(Provider<ExhibitorListFragment> provider) {
        super(provider);
        // Runs after the parent constructor has set viewType to null, so DETAIL replaces that
        // null.
        resetState();
    }

    private void resetState() {
        viewType = ExhibitorCellManager.ViewMode.DETAIL;
        grouping = ExhibitorListFragment.GroupingMode.DEFAULT;
        listType = null;
        bindingType = EntityType2.STAND_BINDING;
        sectionMode = null;
    }
    @NonNull
    @Override
    public ExhibitorListFragment build() {
        ExhibitorListFragment listFragment = super.build();
        listFragment.setFilters(filters);
        listFragment.setGrouping(grouping);
        listFragment.setViewMode(viewType);
        listFragment.setListType(listType);
        listFragment.setShowCount(listType == ListFilterType.FAVORITES);
        listFragment.setBindingType(bindingType);
        listFragment.setSectionMode(sectionMode);
        return listFragment;
    }

    public ExhibitorListBuilder withListType(ListFilterType listType) {
        this.listType = listType;
        // Any list type, null included, forces HALL grouping.
        grouping = ExhibitorListFragment.GroupingMode.HALL;

        return this;
    }

    public ExhibitorListBuilder withSortedCategoryIds(String... categoryIds) {
        String[] nonNulls = AppUtils.removeNullsArray(String.class, categoryIds);
        // A null or empty result leaves an earlier category filter in place rather than clearing
        // it.
        if (nonNulls != null && nonNulls.length > 0) {
            Arrays.sort(nonNulls);
            this.filters.put(FilterField.CATEGORY_IDS, nonNulls);
        }
        return this;
    }

    @NonNull
    @Override
    protected String getDefaultTitle() {
        return AppUtils.resString2(StringIds.exhibitors_title);
    }

}
