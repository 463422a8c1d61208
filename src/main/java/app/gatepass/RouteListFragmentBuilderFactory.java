/*
 * Provider that returns a new RouteListFragmentBuilder on each get() call, built from the stored
 * fragment provider. newInstance does the same without a factory instance.
 */
package app.gatepass;

import javax.inject.Provider;

public final class RouteListFragmentBuilderFactory implements Provider<RouteListFragmentBuilder> {
  private final Provider<RouteListFragment> fragmentProvider;

  public RouteListFragmentBuilderFactory(Provider<RouteListFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public RouteListFragmentBuilder get() {
    return newInstance(fragmentProvider);
  }

  public static RouteListFragmentBuilder newInstance(
      Provider<RouteListFragment> fragmentProvider) {
    return new RouteListFragmentBuilder(fragmentProvider);
  }
}
