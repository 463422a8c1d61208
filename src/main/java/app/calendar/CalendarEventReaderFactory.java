package app.calendar;

import app.navigation.ToolbarContext;

import javax.inject.Provider;

/**
 * Builds a CalendarEventReader from its one dependency and keeps no state.
 */
public final class CalendarEventReaderFactory implements Provider {
  public static CalendarEventReader newInstance(ToolbarContext toolbarContext) {
    return new CalendarEventReader(toolbarContext);
  }
}
