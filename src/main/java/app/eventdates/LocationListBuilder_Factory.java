/*
 * Provider that creates a new LocationListBuilder on each get, wrapping the same
 * LocationListAdapter provider so each builder can create its own adapters.
 */
package app.eventdates;

import javax.inject.Provider;

public final class LocationListBuilder_Factory implements Provider {
  private final Provider<LocationListAdapter> adapterProvider;

  public LocationListBuilder_Factory(Provider<LocationListAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  @Override
  public LocationListBuilder get() {
    return newLocationListBuilder(adapterProvider);
  }

  public static LocationListBuilder newLocationListBuilder(Provider<LocationListAdapter> prov) {
    return new LocationListBuilder(prov);
  }
}
