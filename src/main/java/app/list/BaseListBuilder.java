/*
 * Fluent builder base for list pages. Its setters record sponsor banner keys, a scroll listener
 * and an optional swipe-to-refresh flag, and build() gets a page from the parent builder and
 * copies these values onto it. Each subclass passes itself as B, so every chained setter returns
 * the subclass type. Subclasses override build() by calling super.build() first and then adding
 * their own settings. reset() returns the shared fields to their starting values so one builder
 * can be reused.
 */
package app.list;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import app.list.scroll.ScrollListener;
import app.pages.PageItemBuilder;

import javax.inject.Provider;

import org.jetbrains.annotations.NotNull;

public abstract class BaseListBuilder<
    B extends BaseListBuilder<B, P>,
    P extends ListPageFragment<?>>
    extends PageItemBuilder<B, P>
{
    private String tabBarKey;
    private String splashscreenKey;
    private String sandwichBannerKey;
    /**
     * Null means the page's own swipeToRefresh value is left alone; only an explicit setEnabled
     * call overrides it.
     */
    private Boolean enabled;

    private ScrollListener scrollListener;
    private boolean collapsed;

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public P build() {
        P page = super.build();
        page.setTabBarSponsorKey(tabBarKey);
        page.setSplashscreenSponsorKey(splashscreenKey);
        page.setSandwichSponsorKey(sandwichBannerKey);
        page.setOrdering(scrollListener);
        // collapsed is applied first; a non-null enabled below then overrides swipeToRefresh.
        page.setNoOptionsMenu(collapsed);
        if (enabled != null) {
            page.swipeToRefresh = enabled;
        }
        return page;
    }

    @CallSuper
    @NotNull
    @SuppressWarnings("unchecked")
    public B reset() {
        tabBarKey = null;
        splashscreenKey = null;
        sandwichBannerKey = null;
        scrollListener = null;
        collapsed = false;
        enabled = null;
        return (B) this;
    }

    protected BaseListBuilder(Provider<P> clazz) {
        super(clazz);
    }

    /**
     * The list's banners (tab bar, splash screen and sandwich) are placed under the entity name.
     */
    @SuppressWarnings("unchecked")
    public B entityName(String entityName) {
        tabBarKey = entityName;
        splashscreenKey = entityName;
        sandwichBannerKey = entityName;
        return (B) this;
    }

    /**
     * The listener is handed to the page through setOrdering in build().
     */
    public B setFilter(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
        return (B) this;
    }

    public B setEnabled(boolean enabled) {
        this.enabled = enabled;
        return (B) this;
    }
}
