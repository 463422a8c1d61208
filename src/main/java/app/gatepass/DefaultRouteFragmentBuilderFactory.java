/*
 * Provider that makes a new DefaultRouteFragmentBuilder on every get() call, passing on the stored
 * fragment provider. The static newInstance builds one directly, which works because it sits in
 * the builder's package.
 */
package app.gatepass;

import javax.inject.Provider;

public final class DefaultRouteFragmentBuilderFactory implements Provider<DefaultRouteFragmentBuilder> {
  private final Provider<DefaultRouteFragment> fragmentProvider;

  public DefaultRouteFragmentBuilderFactory(Provider<DefaultRouteFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public DefaultRouteFragmentBuilder get() {
    return newInstance(fragmentProvider);
  }

  public static DefaultRouteFragmentBuilder newInstance(
      Provider<DefaultRouteFragment> fragmentProvider) {
    return new DefaultRouteFragmentBuilder(fragmentProvider);
  }
}
