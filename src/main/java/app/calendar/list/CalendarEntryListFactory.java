/*
 * Builds a CalendarEntryListFragment through the base builder from the injected fragment provider,
 * then gives it the sort mode held here. The mode starts as ALL, and setSortMode returns this
 * builder so it can be chained before build().
 */
package app.calendar.list;

import androidx.annotation.NonNull;

import javax.inject.Inject;
import javax.inject.Provider;

import app.list.BaseListBuilder;

public class CalendarEntryListFactory extends BaseListBuilder<CalendarEntryListFactory, CalendarEntryListFragment> {

    @Inject
    CalendarEntryListFactory(Provider<CalendarEntryListFragment> listProvider) {
        super(listProvider);
        resetSortMode();
    }

    @NonNull
    @Override
    public CalendarEntryListFragment build() {
        CalendarEntryListFragment result = super.build();
        // The mode is applied after super.build(), so each fragment built gets the mode set at
        // that moment.
        result.setSortMode(sortMode);
        return result;
    }

    private void resetSortMode() {
        sortMode = CalendarEntryListFragment.SortMode.ALL;
    }

    private CalendarEntryListFragment.SortMode sortMode;

    public CalendarEntryListFactory setSortMode(CalendarEntryListFragment.SortMode sortMode){
        this.sortMode = sortMode;
        return this;
    }

}
