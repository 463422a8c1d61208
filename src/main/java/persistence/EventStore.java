package persistence;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.io.Closeable;

import transport.Event;
import transport.TransportContext;

/**
 * Stores {@link Event}.
 */
@WorkerThread
public interface EventStore extends Closeable {
  /**
   * Returns {@link TransportContext}'s that have pending {@link Event}'s.
   *
   * @return an iterable for {@link TransportContext} from {@link Event} that are currently in the store.
   */
  Iterable<TransportContext> loadTransportContexts();

  /**
   * Loads a list of events for a {@link TransportContext}.
   *
   * @param transportContext the transport context for which events should be loaded.
   * @return an iterable of {@link Event} scheduled for the transport context.
   */
  Iterable<CalendarEntryListState> loadEvents(TransportContext transportContext);


  int getEventCount();


  /**
   * Stored per transport context, in whatever unit setNextCallTime was given.
   */
  long getNextCallTime(TransportContext transportContext);

  void setNextCallTime(TransportContext transportContext, long nextCallTime);

  /**
   * May return null, and callers must check before passing the result on to markFailed or delete.
   */
  @Nullable
  CalendarEntryListState persist(TransportContext transportContext, Event event);

  /**
   * Both methods take entries as returned by persist or loadEvents.
   */
  void markFailed(Iterable<CalendarEntryListState> calendarEntry);

  void delete(Iterable<CalendarEntryListState> calendarEntry);

  boolean hasPendingEvents(TransportContext transportContext);
}
