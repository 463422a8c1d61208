/*
 * Component entry point that fills a CalendarEntryFragment's injected fields.
 */
package app.calendar.detail;

public interface HiltInjector {
  void inject(CalendarEntryFragment fragment);
}
