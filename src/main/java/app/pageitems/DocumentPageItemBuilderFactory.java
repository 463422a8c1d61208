/*
 * Provider that creates DocumentPageItemBuilder instances, passing each one the injected
 * DocumentPageItem provider from which the builder obtains the items it configures.
 */
package app.pageitems;

import javax.inject.Provider;

public final class DocumentPageItemBuilderFactory implements Provider {
  private final Provider<DocumentPageItem> instanceProvider;

  private DocumentPageItemBuilderFactory(Provider<DocumentPageItem> instanceProvider) {
    this.instanceProvider = instanceProvider;
  }

  @Override
  public DocumentPageItemBuilder get() {
    return newInstance(instanceProvider);
  }

  public static DocumentPageItemBuilder newInstance(
      Provider<DocumentPageItem> instanceProvider) {
    return new DocumentPageItemBuilder(instanceProvider);
  }
}
