/*
 * Builds the dashboard screen. onCreate takes the update manager and icon provider from
 * AppGlobals.getDatabase() and may register page items. onSetupContent creates the sponsor banner
 * manager. onResume rebuilds one tile per DASHBOARD shortcut item and replays any Extra.ActionType
 * link. Each tile's tag holds its target id, which onClick and onRebubblePageItemsEvent read back
 * to open the page item or refresh its bubble. Update results arrive through onActivityResult and
 * onUpdateFinishedEvent. bannerManager is assigned only in setupSponsorBanner, so onStart, onStop
 * and onDestroy depend on onSetupContent having run.
 */
package de.elmenex.messeapp.core.activities;

import app.banner.BannerManager;
import app.banner.BannerPlace;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.ColorIds;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.DevMenuClickListener;
import de.elmenex.messeapp.core.tools.LinkType;
import de.elmenex.messeapp.core.StringIds;

import events.RebubblePageItemsEvent;

import io.realm.RealmList;

import java.util.List;

import app.imageview.IconProvider;

import app.realm.RealmItem;
import app.realm.RealmContainer;
import app.realm.RealmRootElement;

import app.pageitems.ExternalLinkPageItem;

import app.pages.PageItem;

import sponsor.SponsorBannerProvider;

import events.ResultSummaryEvent;

import app.extensions.ViewExtensionsKt;

import org.androidannotations.annotations.EActivity;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.update.UpdateManager;

import app.request.ActivityRequestCode;

@EActivity(resName = "activity_dashboard")
public abstract class DashboardActivityBase extends BaseActivity2 implements View.OnClickListener {
    /**
     * Created once per setup in setupSponsorBanner; onStart refreshes it, onStop stops its timer
     * and clears its views, and onDestroy destroys it.
     */
    protected BannerManager bannerManager;
    /**
     * false gives each tile its own top margin; true inserts separator views instead. onCreate
     * resets it to false, so a subclass that wants compact mode has to set it after
     * super.onCreate.
     */
    protected boolean compactMode;
    /**
     * Taken from the database in onCreate, then used for the update dialog and for starting the
     * full update service.
     */
    private UpdateManager updateManager;
    protected IconProvider iconProvider;
    /**
     * Looked up again on every refreshNavi; it stays null when the layout has no navi_container,
     * and then rebubble events are ignored.
     */
    private ViewGroup naviContainer;
    /**
     * Replaced with a fresh place after each successful update in onUpdateFinishedEvent.
     */
    private BannerPlace sponsorBanner;

    /**
     * Empty by default; subclasses override it to add banner work, and it runs after bannerManager
     * exists and the splash has been requested.
     */
    protected void onSponsorBannerSetup() {
    }

    /**
     * The banner starts hidden; the splash is requested only when no
     * Extra.ActionType arrived, and the subclass hook runs last.
     */
    private void setupSponsorBanner() {
        SponsorBannerProvider bannerProvider = AppGlobals.getDatabase().getSponsorBannerProvider();
        this.sponsorBanner = bannerProvider.createBannerPlace("SponsorDashboardBanner", "SponsorDashboardBanner");
        View containerView = findViewById(ViewIds.sponsor_banner_container);
        // The manager is built even when the container view is missing, so later lifecycle calls
        // on it still have an object to work on.
        this.bannerManager = BannerManager.emptyBuilder().context(this).provider(bannerProvider).build();
        if (containerView != null) {
            this.bannerManager.bindView(containerView, this.sponsorBanner);
        }
        this.bannerManager.setBannerVisibility(View.GONE);
        BannerPlace splashScreenPlace = bannerProvider.createSplashBannerPlace("SponsorSplashscreen");
        // A launch that carries an action link skips the splash banner, so the link's target is
        // not covered by it.
        if (getIntent().getStringExtra("Extra.ActionType") == null) {
            this.bannerManager.requestSplash(splashScreenPlace);
        }
        onSponsorBannerSetup();
    }

    /**
     * An id with no registered page item only logs a warning, so the tile keeps whatever bubble
     * state it already had.
     */
    private void updateBubble(View tile, String pipid) {
        PageItem pip = PageItemRegistry.getPageItem(pipid);
        if (pip == null) {
            Log.w("Dashboard", "cannot update bubble view for page item " + pipid + ", not found");
        } else {
            bindBubbleText(tile, pip);
        }
    }

    /**
     * Null bubble text hides the bubble; on a dark bubble background the text turns white.
     */
    private void bindBubbleText(View tile, PageItem pip) {
        TextView txtBubble = (TextView) tile.findViewById(ViewIds.txt_bubble);
        String bubbleText = pip.getBubbleText();
        if (bubbleText == null) {
            txtBubble.setVisibility(View.GONE);
            return;
        }
        txtBubble.setVisibility(View.VISIBLE);
        // The check uses the bubble_background resource colour, not the view's actual background;
        // on a light colour the text keeps the colour set in the layout.
        boolean isDarkColor = ViewExtensionsKt.isDarkColor(getResources().getColor(ColorIds.bubble_background));
        if (isDarkColor) {
            txtBubble.setTextColor(Color.WHITE);
        }
        txtBubble.setText(bubbleText);
    }

    /**
     * Adds one tile per item of every container config to container. In normal mode the first tile
     * of a config gets 12 dp of top margin and the others 3 dp; at density 2.0 that is 24 px and 6
     * px. In compact mode a separator with 10 dp of top margin comes before each config's first
     * tile, and a further separator follows every tile.
     */
    protected void inflateDashboardItems(LayoutInflater inflater, ViewGroup container) {
        List<RealmContainer> configs = AppGlobals.getDatabase().getNaviConfigStore().loadShortcuts(RealmRootElement.ElementType.DASHBOARD);
        // With no configs the container stays empty, because refreshNavi has already removed all
        // of its views.
        if (configs == null) {
            Log.e("Dashboard", "no dashboard configs provided");
            return;
        }
        for (RealmContainer config : configs) {
            RealmList<RealmItem> naviItems = config.getItems();
            // The first item of each config gets extra spacing
            boolean firstItem = true;
            for (RealmItem navItem : naviItems) {
                // Inflated against container but not attached, so the view gets layout params from
                // container; the LinearLayout.LayoutParams casts below need container to be a
                // LinearLayout.
                View tile = inflater.inflate(getItemLayoutRes(), container, false);
                if (firstItem) {
                    // 10 dp at density 2.0 gives 20 px, truncated by the int cast.
                    float topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, getResources().getDisplayMetrics());
                    if (this.compactMode) {
                        View separator = inflater.inflate(LayoutIds.dashboard_separator, container, false);
                        LinearLayout.LayoutParams laySep = (LinearLayout.LayoutParams) separator.getLayoutParams();
                        laySep.topMargin = (int) topMargin;
                        separator.setLayoutParams(laySep);
                        container.addView(separator);
                    } else {
                        // In normal mode this 10 dp margin is overwritten by the 12 dp margin set
                        // a few lines below, so only the compact branch keeps the 10 dp value.
                        LinearLayout.LayoutParams lay = (LinearLayout.LayoutParams) tile.getLayoutParams();
                        lay.topMargin = (int) topMargin;
                        tile.setLayoutParams(lay);
                    }
                }
                if (!this.compactMode) {
                    // Example at density 1.5: the first tile gets 18 px and later tiles get 4.5
                    // px, which the int cast turns into 4.
                    float tileTopMargin = firstItem ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0f, getResources().getDisplayMetrics()) : TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0f, getResources().getDisplayMetrics());
                    LinearLayout.LayoutParams tileParams = (LinearLayout.LayoutParams) tile.getLayoutParams();
                    tileParams.topMargin = (int) tileTopMargin;
                    tile.setLayoutParams(tileParams);
                }
                // The target id becomes the tag that onClick parses, so an id such as "2|hall"
                // opens hall with index 2.
                tile.setTag(navItem.getTargetId());
                tile.setOnClickListener(this);
                // The item layout must contain txt_label, txt_badge, img_icon and txt_bubble,
                // because these lookups are used without null checks.
                TextView txtLabel = (TextView) tile.findViewById(ViewIds.txt_label);
                txtLabel.setText(navItem.getTitle());
                TextView txtBadge = (TextView) tile.findViewById(ViewIds.txt_badge);
                txtBadge.setVisibility(View.GONE);
                // The hex form of getBackgroundColor is passed to the icon provider so that icons
                // are drawn to match the tile background.
                String hexColor = AppUtils.colorToHex(getBackgroundColor());
                ImageView icon = (ImageView) tile.findViewById(ViewIds.img_icon);
                Drawable drawableOrLayers;
                if (useInvertedIcons()) {
                    drawableOrLayers = this.iconProvider.getInvertedIcon(navItem.getIconName(), hexColor);
                } else {
                    drawableOrLayers = this.iconProvider.getIcon(navItem.getIconName(), hexColor);
                }
                // An icon name the provider cannot resolve hides the image view instead of leaving
                // an empty slot.
                if (drawableOrLayers == null) {
                    icon.setVisibility(View.GONE);
                } else {
                    icon.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    icon.setImageDrawable(drawableOrLayers);
                }
                updateBubble(tile, navItem.getTargetId());
                container.addView(tile);
                if (this.compactMode) {
                    // attachToRoot is true here, so the separator is added straight after the tile
                    // in compact mode.
                    inflater.inflate(LayoutIds.dashboard_separator, container, true);
                }
                firstItem = false;
            }
        }
    }

    /**
     * External link items open at once. An id with no page item falls back to the root page item,
     * so a click always shows some page.
     */
    public void openPageItem(String pipid, int index) {
        PageItem pip = PageItemRegistry.getPageItem(pipid);
        if (pip instanceof ExternalLinkPageItem) {
            pip.displayPageDefault();
            return;
        }
        if (pip == null) {
            pip = PageItemRegistry.getRootPageProvider().getRootPageItem();
        }
        pip.displayPageDefault();
    }

    /**
     * Opaque black; icons are tinted using its hex form.
     */
    @ColorInt
    protected int getBackgroundColor() {
        return Color.BLACK;
    }

    /**
     * Subclasses can return another tile layout, but it must have the same child ids that
     * inflateDashboardItems looks up.
     */
    protected int getItemLayoutRes() {
        return LayoutIds.dashboard_item;
    }

    @Override
    public boolean isNavigationEnabled() {
        return false;
    }

    /**
     * The default true makes inflateDashboardItems ask the icon provider for inverted icons.
     */
    protected boolean useInvertedIcons() {
        return true;
    }

    /**
     * Called on every onResume and after a successful update, so the tiles always reflect the
     * current shortcut store.
     */
    protected void refreshNavi() {
        this.naviContainer = (ViewGroup) findViewById(ViewIds.navi_container);
        if (this.naviContainer != null) {
            this.naviContainer.removeAllViews();
            inflateDashboardItems(getLayoutInflater(), this.naviContainer);
        }
    }

    @Override
    protected void onSetupContent() {
        super.onSetupContent();
        // Runs after super.onSetupContent, so the banner container and other views in the content
        // layout can be found.
        setupSponsorBanner();
        View devMenu = findViewById(ViewIds.dev_menu);
        if (devMenu != null) {
            // The dev menu view is optional; a layout without it just gets no listener.
            devMenu.setOnClickListener(new DevMenuClickListener(true));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bundle bundle;
        // Only the core main request with RESULT_OK is handled here; an update starts only when the
        // result carries runUpdate true.
        if (requestCode != ActivityRequestCode.CORE_MAIN_ACTIVITY_REQUEST_CODE.requestCode || resultCode != RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (data == null || (bundle = data.getExtras()) == null || !bundle.getBoolean("runUpdate")) {
        } else {
            // MainActivity.finishWithUpdate returns RESULT_OK with runUpdate true, which leads
            // here.
            this.updateManager.startFullUpdateService();
        }
    }

    /**
     * Only String tags count. The dashboard update action's resource string starts the update.
     * Otherwise "3|hall" opens hall with index 3, a plain "hall" opens with index 0, and "a|b|c"
     * (three parts) is used whole as the id. A non-numeric first part, as in "x|hall", makes
     * parseInt throw NumberFormatException.
     */
    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        if (tag instanceof String) {
            String pagedata = (String) tag;
            if (tag.equals(AppUtils.resString2(StringIds.dashboard_update_action))) {
                this.updateManager.startFullUpdateService();
                return;
            }
            // Tags have the form "index|pageItemId" or just "pageItemId"
            String[] parts = pagedata.split("\\|");
            if (parts.length != 2) {
                openPageItem(pagedata, 0);
                return;
            }
            int index = Integer.parseInt(parts[0]);
            String pipid = parts[1];
            openPageItem(pipid, index);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so the status bar setting is in place before the base
        // class builds the window content.
        AppUtils.setTranslucentStatusBar(this, true);
        super.onCreate(savedInstanceState);
        // updateManager and iconProvider must be set here, because tile building in onResume
        // and the update paths use them.
        this.updateManager = AppGlobals.getDatabase().getUpdateManager();
        this.iconProvider = AppGlobals.getDatabase().getIconProvider();
        // The update dialog is shown when isDataCurrent returns true.
        if(this.updateManager.isDataCurrent()) {
            this.updateManager.showUpdateDialogDefault();
        }
        try {
            // Page items are registered only when an update is needed. An exception from either
            // call is logged and onCreate goes on.
            if (this.updateManager.isUpdateNeeded()) {
                PageItemRegistry.registerPageItems();
            }
        } catch (Exception e) {
            Log.e("Dashboard", "registerPageItems failed", e);
        }
        // A subeventId extra is forwarded at once to the link handler as an EVENTDATE_LINK.
        String subEventId = getIntent().getStringExtra("subeventId");
        if (subEventId != null) {
            AppGlobals.getDatabase().getLinkHandler().handleLink(null, LinkType.EVENTDATE_LINK, subEventId);
        }
        this.compactMode = false;
    }

    @Override
    protected void onDestroy() {
        // bannerManager is created in setupSponsorBanner, so this assumes onSetupContent has
        // run.
        this.bannerManager.destroy();
        super.onDestroy();
    }

    /**
     * Refreshes the bubble of each child of naviContainer from its tag. This class sets no tag on
     * separator views, so in compact mode they take the warning branch.
     */
    @Override
    @Subscribe
    public void onRebubblePageItemsEvent(RebubblePageItemsEvent ev) {
        if (this.naviContainer == null) {
            return;
        }
        for (int i = 0; i < this.naviContainer.getChildCount(); i++) {
            View tile = this.naviContainer.getChildAt(i);
            Object tag = tile.getTag();
            if (!(tag instanceof String)) {
                Log.w("Dashboard", "no string tag at navi item");
            } else {
                String pipid = (String) tag;
                updateBubble(tile, pipid);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshNavi();
        AnalyticsTracker.getInstance().trackScreen(AnalyticsTracker.PageRoute.HOME_PAGE, "Dashboard");
        // Both parameter reads use the same key; a Bundle's typed getter returns null when the
        // stored value has the other type, so at most one of them is non-null.
        String actionType = getIntent().getStringExtra("Extra.ActionType");
        String actionParam = getIntent().getStringExtra("Extra.ActionParam");
        String[] actionParams = getIntent().getStringArrayExtra("Extra.ActionParam");
        if (actionType != null) {
            if (actionParam != null) {
                AppGlobals.getDatabase().getLinkHandler().handleRawLink(null, actionType, actionParam);
            } else if (actionParams != null) {
                AppGlobals.getDatabase().getLinkHandler().handleRawLink(null, actionType, actionParams);
            }
            // The extras are removed after handling, so a later resume of the same intent does not
            // replay the link. They are also removed when actionType came without any parameter.
            getIntent().removeExtra("Extra.ActionType");
            getIntent().removeExtra("Extra.ActionParam");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        refreshNavigationState();
        if (this.naviController != null) {
            this.naviController.selectItem(1, false);
        }
        // Refreshed on each start, paired with cancelTimer and clearViews in onStop.
        this.bannerManager.refresh();
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.bannerManager.cancelTimer();
        this.bannerManager.clearViews();
    }

    /**
     * Runs on the main thread, so the view rebuilding below is done on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFinishedEvent(ResultSummaryEvent ev) {
        // A failed update rebuilds nothing; it only shows the update dialog again when
        // isDataCurrent returns true.
        if (!ev.getSummary().isSuccessful()) {
            if (this.updateManager.isDataCurrent()) {
                this.updateManager.showUpdateDialogDefault();
            }
            return;
        }
        AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.TrackingAction.DATA_UPDATE_FULL, "homeNavi_updateButton", "");
        // The order matters: page items are registered before the tiles and navigation are
        // rebuilt, because tile bubbles and clicks look page items up by id.
        PageItemRegistry.registerPageItems();
        refreshNavi();
        rebuildNavigation();
        refreshNavigationState();
        SponsorBannerProvider bannerProvider = AppGlobals.getDatabase().getSponsorBannerProvider();
        this.sponsorBanner = bannerProvider.createBannerPlace("SponsorDashboardBanner", "SponsorDashboardBanner");
        // The provider may give no place after an update; the screen then keeps its current banner
        // state.
        if (this.sponsorBanner == null) {
            return;
        }
        View containerView = findViewById(ViewIds.sponsor_banner_container);
        // Binding is skipped when the container is already bound, so a repeated update does not
        // bind the same view twice.
        if (containerView == null || this.bannerManager.isBound(containerView)) {
            return;
        }
        this.bannerManager.bindView(containerView, this.sponsorBanner);
        this.bannerManager.showBanner(containerView);
    }
}
