/*
 * Collects job-offer list settings through chained calls that each return this, then copies them
 * onto the JobOfferList returned by the base builder's build. resetAll clears the category,
 * organization, favorites and search settings and then the base builder's state.
 */
package app.joboffer;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import app.list.BaseListBuilder;

import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.tools.AppUtils;

import io.realm.RealmQuery;

import java.util.Arrays;

import javax.inject.Inject;
import javax.inject.Provider;

import org.jetbrains.annotations.NotNull;

public class JobOfferListBuilder extends BaseListBuilder<JobOfferListBuilder, JobOfferList> {

    private String[] categoryIds;
    private String[] organizationIds;
    private boolean favoritesOnly;
    private String searchText;
    private Consumer<RealmQuery<?>>[] queryFilters;

    @Inject
    JobOfferListBuilder(Provider<JobOfferList> provider) {
        super(provider);
    }

    public JobOfferListBuilder withSearchText(String searchText) {
        this.searchText = searchText;
        return this;
    }

    @Override
    protected @NonNull String getDefaultTitle() {
        return AppUtils.resString2(StringIds.jobOfferListTitle);
    }

    @NotNull
    public JobOfferListBuilder resetAll() {
        categoryIds = null;
        organizationIds = null;
        favoritesOnly = false;
        searchText = null;
        return super.reset();
    }

    /**
     * The settings are applied after super.build creates the list, through its package-private
     * setters.
     */
    @Override
    public @NonNull JobOfferList build() {
        JobOfferList result = super.build();
        result.setCategoryIds(categoryIds);
        result.setOrganizationIds(organizationIds);
        result.setFavoritesOnly(favoritesOnly);
        result.setCategoryId(searchText);
        result.setQueryFilters(queryFilters);
        return result;
    }

    /**
     * Arrays.sort throws NullPointerException on a null element, so the array it sorts must hold
     * none. Sorting makes the same ids in any order produce the same cache key in JobOfferList.
     * For example, "b", "a" becomes ["a", "b"].
     */
    public JobOfferListBuilder withCategories(String... categoryIds) {
        this.categoryIds = AppUtils.removeNullsArray(String.class, categoryIds);
        Arrays.sort(this.categoryIds);
        return this;
    }

    /**
     * These ids are not sorted, so their order shows up in the list's cache key.
     */
    public JobOfferListBuilder withOrganizations(String... organizationIds) {
        this.organizationIds = AppUtils.removeNullsArray(String.class, organizationIds);
        return this;
    }

    public JobOfferListBuilder withFavoritesOnly() {
        favoritesOnly = true;
        return this;
    }
}
