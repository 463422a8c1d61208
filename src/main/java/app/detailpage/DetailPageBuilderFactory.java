package app.detailpage;

import javax.inject.Provider;

/**
 * Each get() makes a fresh DetailPageBuilder, and every builder shares the same fragment provider.
 */
public final class DetailPageBuilderFactory implements Provider<DetailPageBuilder> {
  private final Provider<DetailPageFragment> providerOfF;

  public DetailPageBuilderFactory(Provider<DetailPageFragment> providerOfF) {
    this.providerOfF = providerOfF;
  }

  @Override
  public DetailPageBuilder get() {
    return newInstance(providerOfF);
  }

  public static DetailPageBuilder newInstance(Provider<DetailPageFragment> providerOfF) {
    return new DetailPageBuilder(providerOfF);
  }
}
