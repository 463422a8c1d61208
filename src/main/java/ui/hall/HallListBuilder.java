/*
 * Builds a HallListFragment through the base list builder, then hands it four optional id filters:
 * exhibitor, category, product and promotion. Each with-method strips null entries through
 * AppUtils.removeNullsArray. Only category ids are also sorted, and a null or empty category list
 * keeps the earlier value, while the other three lists are stored even when empty. The default
 * title is a localized string.
 */
package ui.hall;

import androidx.annotation.NonNull;

import app.list.BaseListBuilder;

import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.tools.AppUtils;

import java.util.Arrays;

import javax.inject.Inject;
import javax.inject.Provider;

public class HallListBuilder extends BaseListBuilder<HallListBuilder, HallListFragment> {

    //region Members
    private String[] exhibitorIds;
    private String[] categoryIds;
    private String[] productIds;
    private String[] promotionIds;
    //endregion

    @NonNull
    @Override
    public HallListFragment build() {
        HallListFragment hallListFragment = super.build();

        // Filters that were never set reach the fragment as null, which applyFilters treats the
        // same as an empty array.
        hallListFragment.setExhibitorIds(exhibitorIds);

        hallListFragment.setCategoryIds(categoryIds);

        hallListFragment.setProductIds(productIds);

        hallListFragment.setPromotionIds(promotionIds);

        return hallListFragment;
    }

    public HallListBuilder withCategoryIds(String... categoryIds) {
        categoryIds = AppUtils.removeNullsArray(String.class, categoryIds);

        // Example: ("b", null, "a") is stored as ["a", "b"], while passing only null keeps any
        // category ids set before.
        if ((categoryIds != null) && (categoryIds.length > 0)) {
            Arrays.sort(categoryIds);
            this.categoryIds = categoryIds;
        }
        return this;
    }

    public HallListBuilder withExhibitorIds(String... exhibitorIds) {
        exhibitorIds = AppUtils.removeNullsArray(String.class, exhibitorIds);
        this.exhibitorIds = exhibitorIds;
        return this;
    }

    public HallListBuilder withProductIds(String... productIds) {
        productIds = AppUtils.removeNullsArray(String.class, productIds);
        this.productIds = productIds;
        return this;
    }

    public HallListBuilder withPromotionIds(String... promotionIds) {
        promotionIds = AppUtils.removeNullsArray(String.class, promotionIds);
        this.promotionIds = promotionIds;
        return this;
    }

    @Inject HallListBuilder(Provider<HallListFragment> instanceProvider) {
        super(instanceProvider);
    }

    //region BaseListBuilder
    @NonNull @Override protected String getDefaultTitle() {
        return AppUtils.resString2(StringIds.hallListTitle);
    }
    //endregion
}
