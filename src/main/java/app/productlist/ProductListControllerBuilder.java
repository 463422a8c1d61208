/*
 * Collects product-list filters through chained with- methods and copies them onto a controller
 * that the base builder gets from the injected provider. Id arrays have nulls removed on input,
 * and category ids are also sorted so that a set of categories gives one stable list key. reset()
 * clears every filter this class holds before delegating to the base reset.
 */
package app.productlist;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.tools.AppUtils;

import io.realm.RealmQuery;

import java.util.Arrays;

import javax.inject.Inject;
import javax.inject.Provider;

import org.jetbrains.annotations.NotNull;

import app.list.BaseListBuilder;

public class ProductListControllerBuilder extends BaseListBuilder<ProductListControllerBuilder, ProductListController> {

    private String[] categoryIds;
    private String[] exhibitorIds;
    private String[] trademarkIds;
    private String[] standIds;
    private boolean favoritesOnly;

    private String searchText;

    private Consumer<RealmQuery<?>>[] queryModifiers;

    @Inject
    ProductListControllerBuilder(final Provider<ProductListController> listProvider) {
        super(listProvider);
    }

    @NonNull
    @Override
    protected String getDefaultTitle() {
        return AppUtils.resString2(StringIds.productListTitle);
    }

    @Override
    @NonNull
    public ProductListController build() {
        // The base builder supplies the controller, and the filters are applied after it, so they
        // override nothing the base build sets.
        final ProductListController listController = super.build();
        listController.setCategoryIds(categoryIds);
        listController.setExhibitorIds(exhibitorIds);
        listController.setTrademarkIds(trademarkIds);
        listController.setStandIds(standIds);
        listController.setFavoritesOnly(favoritesOnly);
        // The search text is stored as the controller's categoryId, which decides whether the list
        // shows a header.
        listController.setCategoryId(searchText);
        listController.setQueryModifiers(queryModifiers);
        return listController;
    }

    @NotNull
    public ProductListControllerBuilder reset() {
        categoryIds = null;
        exhibitorIds = null;
        trademarkIds = null;
        standIds = null;
        favoritesOnly = false;
        searchText = null;
        return super.reset();
    }

    public ProductListControllerBuilder withCategoryIds(String... categoryIds) {
        // Nulls are dropped and the ids sorted, so withCategoryIds("b", null, "a") stores
        // {"a","b"}.
        categoryIds = AppUtils.removeNullsArray(String.class, categoryIds);
        Arrays.sort(categoryIds);
        this.categoryIds = categoryIds;
        return this;
    }

    public ProductListControllerBuilder withExhibitorIds(String... exhibitorIds) {
        // Exhibitor ids keep their given order, and only nulls are removed.
        this.exhibitorIds = AppUtils.removeNullsArray(String.class, exhibitorIds);
        return this;
    }

    public ProductListControllerBuilder withStandIds(String... standIds) {
        this.standIds = AppUtils.removeNullsArray(String.class, standIds);
        return this;
    }

    public ProductListControllerBuilder withTrademarkIds(String... trademarkIds) {
        this.trademarkIds = AppUtils.removeNullsArray(String.class, trademarkIds);
        return this;
    }

    public ProductListControllerBuilder withFavoritesOnly() {
        // Favorites mode can be switched off again only through reset().
        this.favoritesOnly = true;
        return this;
    }

    public ProductListControllerBuilder withSearchText(String searchText) {
        this.searchText = searchText;
        return this;
    }
}
