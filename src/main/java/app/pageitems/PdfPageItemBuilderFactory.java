/*
 * Provider that creates PdfPageItemBuilder instances, each built with the injected PdfPageItem
 * provider that the builder draws its items from.
 */
package app.pageitems;

import javax.inject.Provider;

public final class PdfPageItemBuilderFactory implements Provider {
  private final Provider<PdfPageItem> instanceProvider;

  private PdfPageItemBuilderFactory(Provider<PdfPageItem> instanceProvider) {
    this.instanceProvider = instanceProvider;
  }

  @Override
  public PdfPageItemBuilder get() {
    return newInstance(instanceProvider);
  }

  public static PdfPageItemBuilder newInstance(Provider<PdfPageItem> instanceProvider) {
    return new PdfPageItemBuilder(instanceProvider);
  }
}
