/*
 * Immutable value holding a stored event's id, its transport context and the event itself, with
 * equality and hashing over all three.
 */
package persistence;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

final class PersistedEvent extends com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent {

  PersistedEvent(long eventId, TransportContext transportContext, EventInternal event) {
    this.eventId = eventId;
    // The id is stored first; a null context is reported before the event is checked, so when both
    // are null the context message is the one thrown.
    if (transportContext == null) {
      throw new NullPointerException("Null transportContext");
    } else {
      this.transportContext = transportContext;
      if (event == null) {
        throw new NullPointerException("Null event");
      } else {
        this.event = event;
      }
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else {
      // Any PersistedEvent with the same three values counts as equal, not only a
      // PersistedEvent.
      if (o instanceof com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent) {
        com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent eq = (com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent) o;
        return this.eventId == eq.getId() && this.transportContext.equals(eq.getTransportContext()) && this.event.equals(eq.getEvent());
      } else {
        return false;
      }
    }
  }

  @Override
  public int hashCode() {
    long h$ = 1L;
    h$ *= 1000003L;
    // Folds the high 32 bits of the long id into the low ones; for eventId 5 the shift gives 0, so
    // 5 is xored into 1000003, giving 1000006.
    h$ ^= (this.eventId >>> 32 ^ this.eventId);
    h$ *= 1000003L;
    h$ ^= this.transportContext.hashCode();
    h$ *= 1000003L;
    h$ ^= this.event.hashCode();
    // The cast keeps the low 32 bits of the mixed long.
    return (int) h$;
  }

  @Override
  public EventInternal getEvent() {
    return event;
  }

  @Override
  public long getId() {
    return eventId;
  }

  @Override
  public TransportContext getTransportContext() {
    return transportContext;
  }

  @Override
  public String toString() {
    return "PersistedEvent{id=" + eventId + ", transportContext=" + transportContext + ", event=" + event + "}";
  }

  private final long             eventId;
  /**
   * Neither this field nor event is null once the constructor returns.
   */
  private final TransportContext transportContext;
  private final EventInternal            event;

}
