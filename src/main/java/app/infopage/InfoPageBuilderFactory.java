/*
 * Dagger factory that returns a new InfoPageBuilder on each get(), passing it the fragment
 * provider rather than a fragment so each build() obtains its own page.
 */
package app.infopage;

import javax.inject.Provider;

public final class InfoPageBuilderFactory implements Provider {
  private final Provider<InfoPageFragment> fragmentProvider;

  public InfoPageBuilderFactory(Provider<InfoPageFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public InfoPageBuilder get() {
    return newInstance(fragmentProvider);
  }

  public static InfoPageBuilder newInstance(
      javax.inject.Provider<InfoPageFragment> fragmentProvider) {
    return new InfoPageBuilder(fragmentProvider);
  }
}
