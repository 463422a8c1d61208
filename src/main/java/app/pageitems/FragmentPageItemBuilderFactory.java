/*
 * Provider that creates FragmentPageItemBuilder instances, passing each one the injected
 * FragmentPageItem provider from which the builder obtains the items it configures.
 */
package app.pageitems;

import javax.inject.Provider;

public final class FragmentPageItemBuilderFactory implements Provider {
  private final Provider<FragmentPageItem> instanceProvider;

  private FragmentPageItemBuilderFactory(Provider<FragmentPageItem> instanceProvider) {
    this.instanceProvider = instanceProvider;
  }

  @Override
  public FragmentPageItemBuilder get() {
    return newInstance(instanceProvider);
  }

  public static FragmentPageItemBuilder newInstance(Provider<FragmentPageItem> instanceProvider) {
    return new FragmentPageItemBuilder(instanceProvider);
  }
}
