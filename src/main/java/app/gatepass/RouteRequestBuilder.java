package app.gatepass;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.tools.AppUtils;

import app.list.BaseListBuilder;

import java.util.Date;

import javax.inject.Inject;

/**
 * Builds an ExhibitorScheduleList from the base list builder, then applies the route fields on
 * top.
 */
public class RouteRequestBuilder extends BaseListBuilder<RouteRequestBuilder, ExhibitorScheduleList> {

    private Date departureDate;
    private Date[] destinationDates;
    private String[] routeIds;
    private ExhibitorScheduleList.SortOrder routeMode;

    @Override
    @NonNull
    public ExhibitorScheduleList build() {
        ExhibitorScheduleList res = super.build();

        res.setSelectedDates(destinationDates);
        // A null mode falls back to TIME_AWARE, so the list never receives a null sort order.
        res.setSortOrder(routeMode != null ? routeMode : ExhibitorScheduleList.SortOrder.TIME_AWARE);
        res.setSelectedDate(departureDate);
        res.setHallIds(routeIds);

        return res;
    }

    @Inject
    RouteRequestBuilder(final javax.inject.Provider<ExhibitorScheduleList> listProvider) {
        super(listProvider);
    }

    @NonNull
    @Override
    protected String getDefaultTitle() {
        return AppUtils.resString2(StringIds.exhibitorScheduleTitle);
    }
}
