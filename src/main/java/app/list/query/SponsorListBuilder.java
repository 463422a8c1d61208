/*
 * Builds SponsorListFragment pages: super.build() takes a fragment from the injected provider, and
 * this builder then copies its filters, list mode, search text and query callbacks onto it.
 * getDefaultTitle supplies the exhibitor list title string.
 */
package app.list.query;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.tools.AppUtils;

import javax.inject.Inject;
import javax.inject.Provider;

public class SponsorListBuilder extends FilteredListBuilder<SponsorListBuilder, SponsorListFragment> {
    @NonNull
    @Override
    protected String getDefaultTitle() {
        return AppUtils.resString2(StringIds.exhibitor_list_title);
    }

    @NonNull
    @Override
    public SponsorListFragment build() {
        // Filters and query modifiers are set here because init reads them. searchText is passed
        // on as the category id.
        final SponsorListFragment fragment = super.build();
        fragment.setFilters(filters);
        fragment.setListMode(viewType, viewArgument);
        fragment.setCategoryId(searchText);
        fragment.setQueryModifiers(queryCallbacks);
        return fragment;
    }

    @Inject
    SponsorListBuilder(Provider<SponsorListFragment> instanceProvider) {
        super(instanceProvider);
    }
}
