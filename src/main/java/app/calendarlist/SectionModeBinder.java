/*
 * Assigns the view-model assisted factory to a calendar entry list fragment's viewModelFactory
 * field.
 */
package app.calendarlist;

public final class SectionModeBinder {
    public static void applySectionMode(CalendarEntryListFragment item, CalendarEntryListViewModel.AssistedFactory assistedFactory_) {
        item.viewModelFactory = assistedFactory_;
    }
}
