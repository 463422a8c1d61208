/*
 * Provider that creates ExternalLinkPageItemBuilder instances, passing each one the injected
 * ExternalLinkPageItem provider from which the builder obtains the items it configures.
 */
package app.pageitems;

import javax.inject.Provider;

public final class ExternalLinkPageItemBuilderFactory implements Provider {
  private final Provider<ExternalLinkPageItem> instanceProvider;

  private ExternalLinkPageItemBuilderFactory(Provider<ExternalLinkPageItem> instanceProvider) {
    this.instanceProvider = instanceProvider;
  }

  @Override
  public ExternalLinkPageItemBuilder get() {
    return newInstance(instanceProvider);
  }

  public static ExternalLinkPageItemBuilder newInstance(
      Provider<ExternalLinkPageItem> instanceProvider) {
    return new ExternalLinkPageItemBuilder(instanceProvider);
  }
}
