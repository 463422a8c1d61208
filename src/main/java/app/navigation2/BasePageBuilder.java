/*
 * Generic builder that collects navigation items, a cell manager, a layout flag and colors. It
 * lets the superclass builder create the page and then copies each value onto it. The self type B
 * and page type P let subclasses fix concrete types, and the Provider given to the constructor
 * supplies the page instances.
 */
package app.navigation2;

import androidx.annotation.NonNull;

import app.pages.PageItemBuilder;
import de.elmenex.messeapp.core.list.cellmanager.ItemCellManager;

import javax.inject.Provider;

public abstract class BasePageBuilder
        <B extends BasePageBuilder<B, P>, P extends NavigationPage>
        extends PageItemBuilder<B, P> {

    private String[][] navigationItems;
    private ItemCellManager cellManager;
    private boolean alternativeLayout;
    private String defaultColor;
    private String pageBackgroundColor;
    private String itemBackgroundColor;
    private String toolbarBackgroundColor;
    private String statusBarBackgroundColor;
    private String alternativeForegroundColor;

    BasePageBuilder(Provider<P> creator) {
        super(creator);
    }

    public BasePageBuilder<B, P> setNavigationItems(String[][] navigationItems) {
        this.navigationItems = navigationItems;
        return this;
    }

    public BasePageBuilder<B, P> setCellManager(ItemCellManager cellManager) {
        this.cellManager = cellManager;
        return this;
    }

    @NonNull
    @Override
    public P build() {
        // Page id, title, navigation items and cell manager are required. A missing one throws
        // before the superclass creates a page.
        if (getPageId() == null || getTitle() == null || navigationItems == null || cellManager == null) {
            throw new IllegalArgumentException("id, title, navigation items and cell manager must be set");
        }

        // setAlternativeLayout runs on every build, so the builder's flag decides the final
        // layoutId. Colors left null here stay null on the page and fall back to defaultColor in
        // createFragment.
        P page = super.build();
        page.setNavigationItems(navigationItems);
        page.setCellManager(cellManager);
        page.setAlternativeLayout(alternativeLayout);
        page.setDefaultColor(defaultColor);
        page.setPageBackgroundColor(pageBackgroundColor);
        page.setItemBackgroundColor(itemBackgroundColor);
        page.setToolbarBackgroundColor(toolbarBackgroundColor);
        page.setStatusBarBackgroundColor(statusBarBackgroundColor);
        page.setAlternativeForegroundColor(alternativeForegroundColor);

        return page;
    }

}
