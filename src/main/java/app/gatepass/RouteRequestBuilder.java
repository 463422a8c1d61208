/*
 * List builder for ExhibitorScheduleList. It copies the selected dates, the single selected date,
 * the hall ids and the sort order onto the list it builds, and it supplies a default title from
 * the app's string resources.
 */
package app.gatepass;

import androidx.annotation.NonNull;

import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.tools.AppUtils;

import app.list.BaseListBuilder;

import java.util.Date;

import javax.inject.Inject;

public class RouteRequestBuilder extends BaseListBuilder<RouteRequestBuilder, ExhibitorScheduleList> {

    private Date selectedDate;
    private Date[] selectedDates;
    private String[] hallIds;
    private ExhibitorScheduleList.SortOrder sortOrder;

    @Override
    @NonNull
    public ExhibitorScheduleList build() {
        ExhibitorScheduleList res = super.build();

        res.setSelectedDates(selectedDates);
        // A null sort order is replaced with TIME_AWARE, so the list always receives a sort order.
        // The other fields are passed through as they are, nulls included.
        res.setSortOrder(sortOrder != null ? sortOrder : ExhibitorScheduleList.SortOrder.TIME_AWARE);
        res.setSelectedDate(selectedDate);
        res.setHallIds(hallIds);

        return res;
    }

    @Inject
    RouteRequestBuilder(final javax.inject.Provider<ExhibitorScheduleList> listProvider) {
        super(listProvider);
    }

    @NonNull
    @Override
    protected String getDefaultTitle() {
        // Looks up the title through AppUtils.resString2 with the exhibitorScheduleTitle id; the
        // base builder uses it when no title is given.
        return AppUtils.resString2(StringIds.exhibitorScheduleTitle);
    }
}
