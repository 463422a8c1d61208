/*
 * Provider that makes a new ExhibitorListBuilder on each get, handing it the fragment provider
 * itself rather than a fragment.
 */
package app.list.query;

import javax.inject.Provider;

public final class ExhibitorListBuilderFactory implements Provider<ExhibitorListBuilder> {
  private final Provider<ExhibitorListFragment> instanceProvider;

  public ExhibitorListBuilderFactory(Provider<ExhibitorListFragment> instanceProvider) {
    this.instanceProvider = instanceProvider;
  }

  @Override
  public ExhibitorListBuilder get() {
    return newInstance(instanceProvider);
  }

  public static ExhibitorListBuilder newInstance(Provider<ExhibitorListFragment> instanceProvider) {
    return new ExhibitorListBuilder(instanceProvider);
  }
}
