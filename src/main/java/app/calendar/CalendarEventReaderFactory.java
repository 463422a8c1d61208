/*
 * Static factory that creates a CalendarEventReader from the given toolbar context.
 */
package app.calendar;

import app.navigation.ToolbarContext;


public final class CalendarEventReaderFactory {
  public static CalendarEventReader newInstance(ToolbarContext toolbarContext) {
    return new CalendarEventReader(toolbarContext);
  }
}
