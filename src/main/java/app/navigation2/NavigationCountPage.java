package app.navigation2;

import android.os.BaseBundle;

import app.pages.AppComponent;
import app.pages.PageItem;

import javax.inject.Inject;

public class NavigationCountPage extends NavigationPage {

    private AppComponent itemCounter;

    @Inject
    NavigationCountPage(
            AppComponent itemCounter
    ) {
        this.itemCounter = itemCounter;
    }

    @Override
    public String getTitle() {
        // The count comes from calculateBubbleCount, and the suffix appears only when it is
        // positive. For example, "News" with 3 becomes "News (3)".
        long unreadItems = calculateBubbleCount();

        String title = super.getTitle();

        if (unreadItems > 0) {
            title = title + " (" + unreadItems + ")";
        }

        return title;
    }

    /**
     * Adds the bubble count of every named item that is found. Null slots, unknown names and
     * values of zero or less add nothing. A missing count argument reads as 0.
     */
    @Override
    protected int calculateBubbleCount() {
        int itemSum = 0;
        BaseBundle args = getArguments();

        int naviItemCount = args.getInt("naviItemCount");

        for (int i = 0; i < naviItemCount; i++) {
            String key = "naviItem" + i;
            String value = args.getString(key);

            if (value != null) {
                PageItem item = itemCounter.findActionByName(value);

                if (item != null) {
                    long itemUnreadCount = item.getBubbleCount();

                    if (itemUnreadCount > 0) {
                        itemSum += itemUnreadCount;
                    }
                }
            }
        }

        return itemSum;
    }

}
