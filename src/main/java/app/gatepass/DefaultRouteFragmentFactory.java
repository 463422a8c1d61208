/*
 * Provider that makes a new DefaultRouteFragment on every get() call; newInstance does the same
 * without a factory instance.
 */
package app.gatepass;

import javax.inject.Provider;

public final class DefaultRouteFragmentFactory implements Provider<DefaultRouteFragment> {
  @Override
  public DefaultRouteFragment get() {
    return newInstance();
  }

  public static DefaultRouteFragment newInstance() {
    return new DefaultRouteFragment();
  }
}
