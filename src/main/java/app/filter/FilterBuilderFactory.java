/*
 * Dagger factory that creates a new FilterBuilder on each get(), handing it the page provider so
 * each build() can obtain its page.
 */
package app.filter;

import javax.inject.Provider;

public final class FilterBuilderFactory implements Provider {
  private final Provider<SolrarixPage> pageProvider;

  public FilterBuilderFactory(Provider<SolrarixPage> pageProvider) {
    this.pageProvider = pageProvider;
  }

  @Override
  public FilterBuilder get() {
    return newInstance(pageProvider);
  }

  public static FilterBuilder newInstance(javax.inject.Provider<SolrarixPage> provider) {
    return new FilterBuilder(provider);
  }
}
