/*
 * Collects filter settings and, in build, copies them onto the TrademarkList created by the
 * superclass. reset returns every filter to none before delegating to the superclass. The id
 * setters strip null entries from the given arrays.
 */
package trademarklist;

import androidx.annotation.NonNull;

import app.list.BaseListBuilder;

import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.tools.AppUtils;

import java.util.Arrays;

import javax.inject.Inject;
import javax.inject.Provider;

import org.jetbrains.annotations.NotNull;

public class TrademarkListBuilder extends BaseListBuilder<TrademarkListBuilder, TrademarkList> {
    private String[] categoryIds;
    private String[] exhibitorIds;
    private String[] productIds;
    private String[] standIds;
    private boolean favoritesOnly;
    private String searchQuery;

    @Override
    @NonNull
    public TrademarkList build() {
        TrademarkList list = super.build();
        list.setCategoryIds(categoryIds);
        list.setExhibitorIds(exhibitorIds);
        list.setProductIds(productIds);
        list.setStandIds(standIds);
        list.setFavoritesOnly(favoritesOnly);
        // The search query goes to setCategoryId, the value that isHeaderEnabled checks for
        // emptiness.
        list.setCategoryId(searchQuery);
        return list;
    }

    @NotNull
    public TrademarkListBuilder reset() {
        categoryIds = null;
        exhibitorIds = null;
        productIds = null;
        standIds = null;
        // Favorites mode turns off again on reset, because favoritesOnly() can only set it to
        // true.
        favoritesOnly = false;
        searchQuery = null;
        return super.reset();
    }

    public TrademarkListBuilder withCategories(String... categories) {
        // Nulls are removed and the ids sorted, so the same categories in any order give the same
        // list key. The other id arrays are not sorted.
        categories = AppUtils.removeNullsArray(String.class, categories);
        Arrays.sort(categories);
        this.categoryIds = categories;
        return this;
    }

    public TrademarkListBuilder withExhibitors(String... exhibitors) {
        this.exhibitorIds = AppUtils.removeNullsArray(String.class, exhibitors);
        return this;
    }

    public TrademarkListBuilder withStands(String... stands) {
        this.standIds = AppUtils.removeNullsArray(String.class, stands);
        return this;
    }

    public TrademarkListBuilder withProducts(String... products) {
        this.productIds = AppUtils.removeNullsArray(String.class, products);
        return this;
    }

    @Inject
    TrademarkListBuilder(Provider<TrademarkList> provider) {
        super(provider);
    }

    @Override
    @NonNull
    protected String getDefaultTitle() {
        return AppUtils.resString2(StringIds.trademarks);
    }

    public TrademarkListBuilder favoritesOnly() {
        this.favoritesOnly = true;
        return this;
    }

    public TrademarkListBuilder withSearchQuery(String query) {
        this.searchQuery = query;
        return this;
    }
}
