/*
 * Provider that creates a new EventListBuilder on each get, wrapping the same EventDateList
 * provider.
 */
package app.eventdates;

import javax.inject.Provider;

public final class EventListBuilder_Factory implements Provider {
  private final Provider<EventDateList> eventListProvider;

  public EventListBuilder_Factory(Provider<EventDateList> eventListProvider) {
    this.eventListProvider = eventListProvider;
  }

  @Override
  public EventListBuilder get() {
    return newEventListBuilder(eventListProvider);
  }

  public static EventListBuilder newEventListBuilder(Provider<EventDateList> prov) {
    return new EventListBuilder(prov);
  }
}
