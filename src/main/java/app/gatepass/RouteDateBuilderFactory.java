/*
 * Provider that returns a new RouteDateBuilder on each get() call, passing on the stored list
 * provider; newInstance does the same statically.
 */
package app.gatepass;

import javax.inject.Provider;

public final class RouteDateBuilderFactory implements Provider<RouteDateBuilder> {
  private final Provider<ExhibitorRouteListFragment> listProvider;

  public RouteDateBuilderFactory(Provider<ExhibitorRouteListFragment> listProvider) {
    this.listProvider = listProvider;
  }

  @Override
  public RouteDateBuilder get() {
    return newInstance(listProvider);
  }

  public static RouteDateBuilder newInstance(
      Provider<ExhibitorRouteListFragment> listProvider) {
    return new RouteDateBuilder(listProvider);
  }
}
