package persistence;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.io.Closeable;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

/**
 * Stores {@link EventInternal}.
 */
@WorkerThread
public interface EventStore extends Closeable {
  /**
   * Returns {@link TransportContext}'s that have pending {@link EventInternal}'s.
   *
   * @return an iterable for {@link TransportContext} from {@link EventInternal} that are currently in the store.
   */
  Iterable<TransportContext> loadTransportContexts();

  /**
   * Loads a list of events for a {@link TransportContext}.
   *
   * @param transportContext the transport context for which events should be loaded.
   * @return an iterable of {@link EventInternal} scheduled for the transport context.
   */
  Iterable<com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent> loadEvents(TransportContext transportContext);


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
  com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent persist(TransportContext transportContext, EventInternal event);

  /**
   * Both methods take entries as returned by persist or loadEvents.
   */
  void markFailed(Iterable<com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent> calendarEntry);

  void delete(Iterable<com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent> calendarEntry);

  boolean hasPendingEvents(TransportContext transportContext);
}
