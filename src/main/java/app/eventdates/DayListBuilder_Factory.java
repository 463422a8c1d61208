/*
 * Provider that creates a new DayListBuilder on each get, wrapping the same DayListAdapter
 * provider.
 */
package app.eventdates;

import javax.inject.Provider;

public final class DayListBuilder_Factory implements Provider {
  private final Provider<DayListAdapter> adapterProvider;

  public DayListBuilder_Factory(Provider<DayListAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  @Override
  public DayListBuilder get() {
    return newDayListBuilder(adapterProvider);
  }

  public static DayListBuilder newDayListBuilder(Provider<DayListAdapter> prov) {
    return new DayListBuilder(prov);
  }
}
