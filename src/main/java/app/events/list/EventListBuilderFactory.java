/*
 * Returns a new EventListBuilder on every get call, passing along the stored EventListAdapter
 * provider; newInstance performs the same construction for callers that hold the provider
 * themselves.
 */
package app.events.list;

import javax.inject.Provider;

public final class EventListBuilderFactory implements Provider<EventListBuilder> {
  private final Provider<EventListAdapter> itemAdapterProvider;

  public EventListBuilderFactory(Provider<EventListAdapter> itemAdapterProvider) {
    this.itemAdapterProvider = itemAdapterProvider;
  }

  @Override
  public EventListBuilder get() {
    return newInstance(itemAdapterProvider);
  }

  public static EventListBuilder newInstance(Provider<EventListAdapter> itemAdapter) {
    return new EventListBuilder(itemAdapter);
  }
}
