/*
 * Returns a new DayEventListBuilder on every get call, passing along the stored DayEventList
 * provider; newInstance performs the same construction for callers that hold the provider
 * themselves.
 */
package app.events.list;

import javax.inject.Provider;

public final class DayEventListBuilderFactory implements Provider<DayEventListBuilder> {
  private final Provider<DayEventList> itemAdapterProvider;

  public DayEventListBuilderFactory(Provider<DayEventList> itemAdapterProvider) {
    this.itemAdapterProvider = itemAdapterProvider;
  }

  @Override
  public DayEventListBuilder get() {
    return newInstance(itemAdapterProvider);
  }

  public static DayEventListBuilder newInstance(Provider<DayEventList> itemAdapter) {
    return new DayEventListBuilder(itemAdapter);
  }
}
