/*
 * Lists halls through a BaseQuery over HallManager, sorted ascending by orderKey, matching the
 * search text against lowerCaseSearchString and optionally keeping only the halls whose realmId is
 * in hallIds. The setters for cellKind, hallIds and topicDayId are meant to run before the list
 * loads, and init must run before loadItemsAsync, updateCount, getItemService and close, since all
 * of them use dataSource. onItemViewCreated builds a page for the hall and displays it at once;
 * cellKind also chooses the analytics key.
 */
package app.halls;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.list.ListPageFragment;
import app.list2.SortDescriptor;
import app.listengine.adapter.ListAdapter2;
import app.listengine.adapter.SectionCounter;
import app.model2.Hall;
import app.model2.HallManager;
import app.pages.AppComponent;
import app.pages.PageItem;
import app.search.BaseQuery;
import app.search.QueryOptions;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.list.cellmanager.CellSpec;

import io.realm.Sort;

import java.util.Collections;

import javax.inject.Inject;

import sponsor.SponsorBannerProvider;

/**
 * The halls of the fair in their order; a tapped hall opens what the cell kind names for it.
 */
public class HallsListPage extends ListPageFragment<Hall> {

    /**
     * Null until init creates it; close releases it.
     */
    private BaseQuery<Hall, HallManager> dataSource;
    /**
     * Read both in onItemViewCreated and in getPageKey; null is allowed and takes the hall plan
     * branches.
     */
    private CellSpec.CellKind cellKind;
    /**
     * Null or empty means no restriction, so every hall is listed.
     */
    private String[] hallIds;
    /**
     * Used only by the alternative Solrarix branch of onItemViewCreated.
     */
    private String topicDayId;

    @Inject
    HallsListPage(AppComponent appComponent, SponsorBannerProvider sponsorBannerProvider) {
        super(appComponent, sponsorBannerProvider);
    }

    void setCellKind(CellSpec.CellKind cellKind) {
        this.cellKind = cellKind;
    }

    void setHallIds(String[] hallIds) {
        this.hallIds = hallIds;
    }

    void setTopicDayId(String topicDayId) {
        this.topicDayId = topicDayId;
    }

    @Override
    public void init() {
        dataSource = new BaseQuery<>(Hall.class);
        dataSource.initialize(HallManager.builder());
    }

    @Override
    public void loadItemsAsync(ListAdapter2.DataCallback<Hall> callback, @Nullable String search) {
        QueryOptions<Hall> options = new QueryOptions<>();
        options.searchString = search;
        options.fields = Collections.singleton("lowerCaseSearchString");
        options.sortDescriptor = new SortDescriptor(new String[]{"orderKey"}, new Sort[]{Sort.ASCENDING});
        // With hallIds {"a", "b"}, only halls whose realmId is "a" or "b" remain; an empty array
        // skips the filter, so it shows all halls rather than none.
        if (hallIds != null && hallIds.length > 0) {
            options.queryFunction = query -> query.in("realmId", hallIds);
        }
        dataSource.queryAsync(callback, options);
    }

    @Override
    public void updateCount(SectionCounter counter) {
        // The fixed count is whatever size the data source reports when this is called.
        counter.fixedCount = dataSource.size();
    }

    @Override
    public int getLayoutResource(Class<? extends Hall> itemClass) {
        return LayoutIds.simpleCell;
    }

    @Override
    public int getDrawableResource(Class<? extends Hall> itemClass) {
        return 0;
    }

    @Override
    public void bindItem(View view, Hall hall) {
        ((TextView) view.findViewById(ViewIds.name)).setText(hall.getName());
    }

    @Override
    public void onItemViewCreated(View view, Hall hall) {
        final PageItem page;
        // STAND_BINDINGS and EXHIBITORS are checked before the config flag; every other kind,
        // SOLRARIX and null included, opens a hall plan picked by useAlternativeSolrarix.
        if (cellKind == CellSpec.CellKind.STAND_BINDINGS) {
            page = host.getStandBindingsListPageItemBuilder().withHallIds(hall.getRealmId())
                    .withTitle(hall.getName()).build();
        } else if (cellKind == CellSpec.CellKind.EXHIBITORS) {
            page = host.getExhibitorsListPageItemBuilder().withHallIds(hall.getRealmId())
                    .withTitle(hall.getName()).build();
        } else if (AppGlobals.getDatabase().getConfig().useAlternativeSolrarix()) {
            // The classic hall plan finds the hall's plan file by its name.
            page = host.getSolrarixPageItemBuilder().hallId(hall.getName()).topicDayId(topicDayId).build();
        } else {
            // This hall plan builder gets the hall's realmId rather than its name.
            page = host.getGmSolrarixPageItemBuilder().withHallId(hall.getRealmId()).build();
        }
        page.displayPage();
    }

    @Override
    protected BaseQuery<Hall, HallManager> getItemService() {
        return dataSource;
    }

    @Override
    protected String getPageKey() {
        // Only SOLRARIX gets its own route; STAND_BINDINGS, EXHIBITORS and null all report
        // HALL_LIST.
        return (cellKind == CellSpec.CellKind.SOLRARIX ? AnalyticsTracker.PageRoute.SOLRARIX_HALL_LIST
                : AnalyticsTracker.PageRoute.HALL_LIST).toString();
    }

    @Override
    public void close() {
        dataSource.close();
    }
}
