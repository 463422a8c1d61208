/*
 * Creates a CalendarEntryListFactory from a fragment provider by calling its package-private
 * constructor.
 */
package app.calendar.list;

import javax.inject.Provider;

public final class CalendarEntryListFactoryBuilder {

  public static CalendarEntryListFactory create(
      Provider<CalendarEntryListFragment> listProvider) {
    return new CalendarEntryListFactory(listProvider);
  }
}
