/*
 * Collects options for a promotion list through chained calls, then copies them into a
 * PromotionList in build(). The constructor and clear() both set the same defaults: compact mode
 * on, default cell layout, no organizations, no favorites filter and no title. build() gets the
 * instance from the superclass and passes every stored option to its setters. Options not passed
 * to a call keep their current values between builds until clear() runs.
 */
package promotion.list;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import de.elmenex.messeapp.core.list.cellmanager.PromotionCellManager;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.StringIds;

import io.realm.RealmQuery;

import javax.inject.Inject;
import javax.inject.Provider;

import org.jetbrains.annotations.NotNull;

import app.list.BaseListBuilder;

public class PromotionListBuilder extends BaseListBuilder<PromotionListBuilder, PromotionList> {
    @Inject
    PromotionListBuilder(Provider<PromotionList> instance) {
        super(instance);
        // Starting from the same defaults as clear() means a new builder and a cleared one build
        // identical lists.
        resetDefaults();
    }

    private void resetDefaults() {
        this.organizationIds = null;
        this.favoritesOnly = false;
        this.compactMode = true;
        this.titleText = null;
        this.cellStyle = PromotionCellManager.CellLayout.DefaultLayout.INSTANCE;
        this.searchText = null;
        this.autoLoad = true;
    }

    @NotNull
    public PromotionListBuilder clear() {
        resetDefaults();
        // The builder's own fields are reset first, then the superclass state.
        return super.reset();
    }

    public PromotionListBuilder organizations(String... organizationIds) {
        // Null entries are dropped, so organizations("a", null) stores {"a"}. A call with no
        // arguments stores an empty array, which the list treats as no filter.
        this.organizationIds = AppUtils.removeNullsArray(String.class, organizationIds);
        return this;
    }

    @Override
    @NonNull
    protected String getDefaultTitle() {
        return AppUtils.resString2(StringIds.promotions_title);
    }

    public PromotionListBuilder favoritesOnly() {
        // Nothing here sets it back to false; only clear() does.
        favoritesOnly = true;
        return this;
    }

    public PromotionListBuilder compactMode(boolean compactMode) {
        this.compactMode = compactMode;
        return this;
    }

    public PromotionListBuilder title(String text) {
        this.titleText = text;
        return this;
    }

    @NonNull
    @Override
    public PromotionList build() {
        PromotionList promotionList = super.build();
        promotionList.setOrganizationIds(this.organizationIds);
        promotionList.setFavoritesOnly(this.favoritesOnly);
        promotionList.setCompactMode(this.compactMode);
        // The title text goes in as the list's categoryId, which also turns the header on for
        // lists that are not favorites lists.
        promotionList.setCategoryId(this.titleText);
        promotionList.setSearchText(this.searchText);
        promotionList.setAutoLoad(autoLoad);
        promotionList.setCellStyle(cellStyle);
        promotionList.setQueryModifiers(queryModifiers);
        return promotionList;
    }

    private String[] organizationIds;
    private boolean compactMode;
    private boolean favoritesOnly;
    private String searchText;
    private String titleText;
    private boolean autoLoad;
    private PromotionCellManager.CellLayout cellStyle = PromotionCellManager.CellLayout.DefaultLayout.INSTANCE;
    private Consumer<RealmQuery<?>>[] queryModifiers;
}
