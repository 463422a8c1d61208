package app.eventdates;

import javax.inject.Provider;

public final class EventListBuilder_Factory implements Provider {
  private final Provider<EventList> eventListProvider;

  public EventListBuilder_Factory(Provider<EventList> eventListProvider) {
    this.eventListProvider = eventListProvider;
  }

  @Override
  public EventListBuilder get() {
    return newEventListBuilder(eventListProvider);
  }

  public static EventListBuilder newEventListBuilder(Provider<EventList> prov) {
    return new EventListBuilder(prov);
  }
}
