/*
 * Binds product records into list cells, routes taps to a page chosen by the app settings, and
 * offers a bookmark action that records a favorite change. bindView fills title, category summary,
 * exhibitor names and image, then bindBadges draws an optional favorite icon and the category
 * badges that loadItems derives from the product's bindings and their subcategories. The public
 * flags badgeEnabled and hideExhibitors are read on every bind, so they take effect only for cells
 * bound after they are set. configureOptions, onItemAction and toggleBookmark each read favorite
 * state per item through the ProductRepository.
 */
package de.elmenex.messeapp.core.list.cellmanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.ColorIds;
import de.elmenex.messeapp.core.DimenIds;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ResourceIdsMain;
import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.listengine.recycler.CellOptions;
import de.elmenex.messeapp.core.listengine.recycler.RecyclerController;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.DisplayFormatter;
import de.elmenex.messeapp.core.view.BadgesLayout;

import io.realm.Realm;
import io.realm.RealmResults;

import events.FavoriteChangedEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import favorites.FavoriteChange;

import app.pages.AppComponent;

import app.category2.Category;
import app.category2.CategoryBinding;
import app.category2.EntityType2;
import app.category2.TypedItem;

import app.content.RealmUtils;

import app.trademark.Trademark;

import data.product.ProductRealm;
import data.product.ProductRepository;

import app.storage.PersistedSession;

import matchdata.MatchEntity;

import app.extensions.ViewExtensionsKt;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.Nullable;

import app.list.scroll.ViewportHolder;

public class ProductCellManager implements CellManager<ProductRealm> {

    private final AppComponent navigator;
    private final ProductRepository bookmarks;
    /**
     * When true, favorites get an icon badge and configureOptions adds no bookmark entry.
     */
    public boolean badgeEnabled = false;
    /**
     * When true, the exhibitor line stays hidden for every item.
     */
    public boolean hideExhibitors = false;

    public ProductCellManager(AppComponent navigator, ProductRepository bookmarkManager) {
        this.navigator = navigator;
        this.bookmarks = bookmarkManager;
    }

    @Override
    public int getLayoutResId() {
        return LayoutIds.productCell;
    }

    @Override
    @Nullable
    public ViewportHolder createStyle() {
        ViewportHolder style = ViewportHolder.create();
        style.bounds.bottom = AppUtils.resDimensionPx(DimenIds.cellHeight);
        return style;
    }

    public void bindView(@NonNull View view, @NonNull ProductRealm item) {

        TextView title = view.findViewById(ViewIds.title);
        title.setText(item.getTitle());

        TextView companyName = view.findViewById(ViewIds.subtitle);
        TextView exhibitorName = view.findViewById(ViewIds.exhibitors);

        // Visibility depends on whether the product has categories, while the shown text comes
        // from the exhibitor summary formatter.
        if (item.getCategories().isEmpty()) {
            companyName.setVisibility(View.GONE);
        } else {
            companyName.setVisibility(View.VISIBLE);
            companyName.setText(DisplayFormatter.INSTANCE.productExhibitorSummary(item));
        }

        // Visibility is set in both branches because a reused view may still show another
        // product's exhibitor line.
        if(hideExhibitors || item.getProductSources().isEmpty()) {
            exhibitorName.setVisibility(View.GONE);
        } else  {
            exhibitorName.setVisibility(View.VISIBLE);
            exhibitorName.setText(DisplayFormatter.INSTANCE.productExhibitorNames(item));
        }

        ImageView image = view.findViewById(ViewIds.image);
        // The value of getSubtitle is what loadImage receives as the image source, along with the
        // product placeholder resource.
        ViewExtensionsKt.loadImage(image, item.getSubtitle(), ResourceIdsMain.productPlaceholder);

        bindBadges(view, item);
    }

    private void bindBadges(View parent, ProductRealm item) {
        BadgesLayout badgesLayout = parent.findViewById(ViewIds.badges);
        badgesLayout.removeAllViews();
        // The favorite icon uses this one color for both color arguments.
        int iColor = AppUtils.resColor(ColorIds.favoriteBadge);

        // Added before the category badges, so a favorite icon always leads the row.
        if(badgeEnabled && bookmarks.getSourceFor(item).isFavorite()) {
            badgesLayout.addIconBadge(ResourceIdsMain.favoriteBadge, iColor, iColor);
        }

        List<TypedItem> primary = new ArrayList<>();
        List<TypedItem> secondary = new ArrayList<>();

        // loadItems already returns badges in orderKey order; types other than PRIMARY or
        // SECONDARY are dropped here.
        for (TypedItem typeItem : loadItems(item)) {
            switch (typeItem.getType()) {
                case PRIMARY:
                    primary.add(typeItem);
                    break;

                case SECONDARY:
                    secondary.add(typeItem);
                    break;
            }
        }

        for (TypedItem itemType : primary) {
            if (itemType.getImage() == null) {
                badgesLayout.addBadge(itemType.getName(), itemType.getTextColor(), itemType.getBorderColor(), itemType.getFillColor());
            } else {
                badgesLayout.addImageBadge(itemType.getImage().getCaption(), itemType.getBorderColor(), itemType.getFillColor());
            }
        }

        for (TypedItem itemType : secondary) {
            badgesLayout.addBadge(itemType.getName(), itemType.getTextColor(), itemType.getBorderColor(), itemType.getFillColor());
        }

        if(badgesLayout.getChildCount() == 0) {
            badgesLayout.setVisibility(View.GONE);
        } else {
            badgesLayout.setVisibility(View.VISIBLE);
        }
    }

    public void onItemClick(@NonNull View view, @NonNull ProductRealm item) {
        // The click target is read from the settings on every tap, so a changed setting applies
        // without rebinding.
        switch(AppGlobals.getDatabase().getSettings().getClickTarget()) {
            case DETAIL_PAGE:
                navigator.getProductDetailPageItemBuilder().setProductId(item.getRealmId()).build().displayPage();
                break;

            case TRADEMARK:
                RealmResults<Trademark> trademarks = item.getContacts();
                // No trademarks means the tap does nothing; exactly one opens its detail page,
                // several open a list filtered by this product's id.
                if(trademarks.isEmpty()) break;
                else if(trademarks.size() == 1) navigator.getTrademarkDetailPageItemBuilder().withTrademarkId(trademarks.get(0).getId()).build().displayPage();
                else navigator.getTrademarksListPageItemBuilder().withProducts(item.getRealmId()).build().displayPage();
                break;

            case EXHIBITOR:
                RealmResults<MatchEntity> companies = item.getProductSources();
                // The same rule applies to exhibitors.
                if(companies.isEmpty()) break;
                else if(companies.size() == 1) navigator.getOrganizationDetailPageItemBuilder().withOrganizationId(companies.get(0).getId()).build().displayPage();
                else navigator.getExhibitorsListPageItemBuilder().withProductIds(item.getRealmId()).build().displayPage();
                break;
        }
    }

    public int configureOptions(@NonNull CellOptions options, @NonNull ProductRealm item) {
        // The bookmark entry appears only without a splash and with badges disabled. Its icon and
        // title offer the opposite of the current favorite state. The action id is returned in
        // every case.
        if (!AppGlobals.getDatabase().getSettings().isHasSplash() && ! badgeEnabled) {
            final PersistedSession source = bookmarks.getSourceFor(item);
            int iconRes = source.isFavorite() ? ResourceIdsMain.bookmarkRemove : ResourceIdsMain.bookmarkAdd;
            int titleRes = source.isFavorite() ? StringIds.removeBookmark : StringIds.addBookmark;
            options.add(0, titleRes, iconRes);
        }
        return ViewIds.productActions;
    }

    /**
     * The toggle runs inside a transaction on the repository's realm. The favorite state is read
     * again afterwards to pick FAVORITE_ADD or FAVORITE_REMOVE, so tracking reflects the state
     * after the write, and the callback completes only after both.
     */
    public void onItemAction(int whichAction, @NonNull ProductRealm item, @NonNull RecyclerController.ItemCallback callback) {
        bookmarks.getSourceRealm().executeTransaction(realm -> toggleBookmark(item, realm));
        AppGlobals.getDatabase().getTracker().trackAction(bookmarks.getSourceFor(item).isFavorite() ? AnalyticsTracker.TrackingAction.FAVORITE_ADD : AnalyticsTracker.TrackingAction.FAVORITE_REMOVE, "productCell_optionButtonFavorite", "product_" + item.getId());
        callback.onComplete();
    }

    /**
     * Called within the transaction opened by onItemAction. It stores a FavoriteChange stamped
     * with the current time in milliseconds and the favorite flag read just before, then posts
     * FavoriteChangedEvent on the default EventBus for any subscribers.
     */
    private void toggleBookmark(ProductRealm item, Realm realm) {
        final PersistedSession source = bookmarks.getSourceFor(item);
        source.setFavoriteChange(new FavoriteChange(new Date().getTime(), source.isFavorite()));
        EventBus.getDefault().post(new FavoriteChangedEvent());
    }

    // Product categories including their subcategories, in display order
    private List<TypedItem> loadItems(ProductRealm product) {
        // Queries run on the product's own realm, so the categories found come from the same realm
        // as the product.
        Realm realm = product.getRealm();
        // Collects the category id of each exhibitor link; fromIterable emits synchronously, so
        // blockingGet returns on the calling thread at once.
        List<String> ids = Observable.fromIterable(product.getExhibitorLinks()).map(ProductCellManager::categoryKeyOf).toList().blockingGet();
        // Expands those ids with their subcategory ids for product categories.
        String[] subcategories = RealmUtils.withSubcategoryIds(realm, ids, EntityType2.PRODUCT);
        // Matches only product-type categories whose id is in the expanded set, ordered by
        // orderKey; a category listed through several ids still appears once.
        RealmResults<Category> categories = realm.where(Category.class).equalTo("categoryTypeName", EntityType2.PRODUCT.name()).in("categoryId", subcategories).sort("orderKey").findAll();

        // Categories without a badge are skipped and the rest become their badge, keeping the
        // orderKey order.
        return Observable.fromIterable(categories).filter(ProductCellManager::hasPrimaryCategory).map(ProductCellManager::primaryCategory).toList().blockingGet();
    }

    /**
     * The throws clause matches the RxJava functional interfaces these static helpers are passed
     * as, which allow checked exceptions.
     */
    private static String categoryKeyOf(CategoryBinding binding) throws Exception {
        return binding.getCategory().getCategoryId();
    }

    private static boolean hasPrimaryCategory(Category x) throws Exception {
        return x.getBadge() != null;
    }

    private static TypedItem primaryCategory(Category x) throws Exception {
        return x.getBadge();
    }
}
