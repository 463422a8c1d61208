package app.list;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import app.list.scroll.ScrollListener;
import app.pages.PageItemBuilder;

import javax.inject.Provider;

import org.jetbrains.annotations.NotNull;

/**
 * Self-typed builder: B lets each setter return the concrete subclass, so chained calls keep their
 * subclass methods.
 */
public abstract class BaseListBuilder<
    B extends BaseListBuilder<B, P>,
    P extends ListPageFragment<?>>
    extends PageItemBuilder<B, P>
{
    private String title2;
    private String subtitle2;
    private String key;
    private Boolean enabled;

    private ScrollListener filter;
    private boolean collapsed;

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public P build() {
        P page = super.build();
        page.setSponsorId(title2);
        page.setHeaderId(subtitle2);
        page.setFooterId(key);
        page.setOrdering(filter);
        // collapsed is applied first; a non-null enabled below then overrides searchEnabled.
        page.setSearchEnabled(collapsed);
        // enabled stays null until setEnabled is called, so the page keeps the value set just
        // above.
        if (enabled != null) {
            page.searchEnabled = enabled;
        }
        return page;
    }

    @CallSuper
    @NotNull
    @SuppressWarnings("unchecked")
    public B reset() {
        title2 = null;
        subtitle2 = null;
        key = null;
        filter = null;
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
        title2 = entityName;
        subtitle2 = entityName;
        key = entityName;
        return (B) this;
    }

    public B setFilter(ScrollListener ordering) {
        filter = ordering;
        return (B) this;
    }

    public B setEnabled(boolean enabled) {
        this.enabled = enabled;
        return (B) this;
    }
}
