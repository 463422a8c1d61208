/*
 * Provider that returns a new RouteListFragment on each get() call; newInstance builds one
 * directly.
 */
package app.gatepass;

import javax.inject.Provider;

public final class RouteListFragmentFactory implements Provider<RouteListFragment> {
  @Override
  public RouteListFragment get() {
    return newInstance();
  }

  public static RouteListFragment newInstance() {
    return new RouteListFragment();
  }
}
