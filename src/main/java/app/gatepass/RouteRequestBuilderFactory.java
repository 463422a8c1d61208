/*
 * Provider that returns a new RouteRequestBuilder on each get() call, passing on the stored list
 * provider; newInstance does the same statically.
 */
package app.gatepass;

import javax.inject.Provider;

public final class RouteRequestBuilderFactory implements Provider<RouteRequestBuilder> {
  private final Provider<ExhibitorScheduleList> listProvider;

  public RouteRequestBuilderFactory(Provider<ExhibitorScheduleList> listProvider) {
    this.listProvider = listProvider;
  }

  @Override
  public RouteRequestBuilder get() {
    return newInstance(listProvider);
  }

  public static RouteRequestBuilder newInstance(
      Provider<ExhibitorScheduleList> listProvider) {
    return new RouteRequestBuilder(listProvider);
  }
}
