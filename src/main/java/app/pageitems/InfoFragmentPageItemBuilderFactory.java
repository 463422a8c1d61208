/*
 * Provider that creates InfoFragmentPageItemBuilder instances, passing each one the injected
 * InfoFragmentPageItem provider from which the builder obtains the items it configures.
 */
package app.pageitems;

import javax.inject.Provider;

public final class InfoFragmentPageItemBuilderFactory implements Provider {
  private final Provider<InfoFragmentPageItem> instanceProvider;

  private InfoFragmentPageItemBuilderFactory(Provider<InfoFragmentPageItem> instanceProvider) {
    this.instanceProvider = instanceProvider;
  }

  @Override
  public InfoFragmentPageItemBuilder get() {
    return newInstance(instanceProvider);
  }

  public static InfoFragmentPageItemBuilder newInstance(
      Provider<InfoFragmentPageItem> instanceProvider) {
    return new InfoFragmentPageItemBuilder(instanceProvider);
  }
}
