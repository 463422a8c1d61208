/*
 * A Provider that creates a new DetailPageBuilder on each get(), always passing the same fragment
 * provider. newInstance does the same for callers that have no factory.
 */
package app.detailpage;

import javax.inject.Provider;

public final class DetailPageBuilderFactory implements Provider<DetailPageBuilder> {
  private final Provider<DetailPageFragment> fragmentProvider;

  public DetailPageBuilderFactory(Provider<DetailPageFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public DetailPageBuilder get() {
    return newInstance(fragmentProvider);
  }

  public static DetailPageBuilder newInstance(Provider<DetailPageFragment> fragmentProvider) {
    return new DetailPageBuilder(fragmentProvider);
  }
}
