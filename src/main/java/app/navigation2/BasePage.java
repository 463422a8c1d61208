/*
 * Base class for navigation pages that keeps its display settings in the bundle returned by
 * getArguments and hands back a NavigationPageFragment from createFragment. The constructor stores
 * the standard layout id, setAlternativeLayout can replace it, and setNavigationItems writes a
 * flat, numbered list of item names. The color setters only fill fields. Those colors are copied
 * into the bundle when createFragment runs, so they must be set before that call.
 */
package app.navigation2;

import android.os.BaseBundle;

import androidx.fragment.app.Fragment;

import app.pages.PageItem;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.fragments.NavigationPageFragment;
import de.elmenex.messeapp.core.list.cellmanager.ItemCellManager;

public abstract class BasePage extends PageItem {

    protected ItemCellManager cellManager;
    private boolean alternativeLayout = false;

    private boolean alternativeLayoutDefault;

    private String defaultColor;
    private String pageBackgroundColor;
    private String itemBackgroundColor;
    private String toolbarBackgroundColor;
    private String statusBarBackgroundColor;
    private String alternativeForegroundColor;

    /**
     * Package-private, so only classes in this package can subclass it directly.
     */
    BasePage() {
        super();

        // Every page starts with the standard navigation layout, and setAlternativeLayout may
        // later overwrite this same key.
        getArguments().putInt(
                "layoutId",
                LayoutIds.navigationPage
        );
    }

    @Override
    protected Fragment createFragment() {
        // Each background color falls back to defaultColor when its own setter left it null. If
        // both are null, null is stored.
        getArguments().putString(
                "pageBackgroundColor",
                pageBackgroundColor != null
                        ? pageBackgroundColor
                        : defaultColor
        );

        getArguments().putString(
                "itemBackgroundColor",
                itemBackgroundColor != null
                        ? itemBackgroundColor
                        : defaultColor
        );

        getArguments().putString(
                "toolbarBackgroundColor",
                toolbarBackgroundColor != null
                        ? toolbarBackgroundColor
                        : defaultColor
        );

        getArguments().putString(
                "statusBarBbackgroundColor",
                statusBarBackgroundColor != null
                        ? statusBarBackgroundColor
                        : defaultColor
        );

        // Unlike the background colors, this one has no fallback to defaultColor.
        getArguments().putString(
                "alternativeForegroundColor",
                alternativeForegroundColor
        );

        return new NavigationPageFragment();
    }

    /**
     * Flattens the groups into the keys naviItem0, naviItem1 and so on, and counts one gap slot
     * after every group, the last included. For example {{"a","b"},{"c"}} writes naviItem0=a,
     * naviItem1=b and naviItem3=c with a count of 5, and slots 2 and 4 get no key. An empty outer
     * array gives a count of 0.
     */
    void setNavigationItems(String[][] items) {
        BaseBundle args = getArguments();
        int itemCount = 0;
        int rows = items.length;

        for (int i = 0; i < rows; i++) {
            for (String item : items[i]) {
                args.putString("naviItem" + itemCount, item);
                itemCount++;
            }

            // one empty slot separates consecutive groups
            itemCount++;
        }

        // The count includes the gap slots, so a reader looping up to it meets indexes with no
        // stored string.
        args.putInt("naviItemCount", itemCount);
    }

    public boolean isAlternativeLayoutDefault() {
        return alternativeLayoutDefault;
    }

    public boolean isAlternativeLayout() {
        return alternativeLayout;
    }

    /**
     * Keeps the flag and the bundle's layoutId in step, so switching back restores the standard
     * layout.
     */
    public void setAlternativeLayout(boolean alternativeLayout) {
        this.alternativeLayout = alternativeLayout;

        int layoutId = this.alternativeLayout
                ? LayoutIds.navigationPageAlternative
                : LayoutIds.navigationPage;

        getArguments().putInt("layoutId", layoutId);
    }

    public ItemCellManager getCellManager() {
        return cellManager;
    }

    void setCellManager(ItemCellManager cellManager) {
        this.cellManager = cellManager;
    }

    public void setDefaultColor(String defaultColor) {
        this.defaultColor = defaultColor;
    }

    public void setPageBackgroundColor(String pageBackgroundColor) {
        this.pageBackgroundColor = pageBackgroundColor;
    }

    public void setItemBackgroundColor(String itemBackgroundColor) {
        this.itemBackgroundColor = itemBackgroundColor;
    }

    public void setToolbarBackgroundColor(String toolbarBackgroundColor) {
        this.toolbarBackgroundColor = toolbarBackgroundColor;
    }

    public void setStatusBarBackgroundColor(String statusBarBackgroundColor) {
        this.statusBarBackgroundColor = statusBarBackgroundColor;
    }

    public void setAlternativeForegroundColor(String alternativeForegroundColor) {
        this.alternativeForegroundColor = alternativeForegroundColor;
    }
}
