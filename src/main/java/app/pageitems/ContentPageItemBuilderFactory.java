/*
 * Provider that creates ContentPageItemBuilder instances, each built with the injected
 * ContentPageItem provider that the builder draws its items from.
 */
package app.pageitems;

import javax.inject.Provider;

public final class ContentPageItemBuilderFactory implements Provider {
  private final Provider<ContentPageItem> instanceProvider;

  private ContentPageItemBuilderFactory(Provider<ContentPageItem> instanceProvider) {
    this.instanceProvider = instanceProvider;
  }

  @Override
  public ContentPageItemBuilder get() {
    return newInstance(instanceProvider);
  }

  public static ContentPageItemBuilder newInstance(Provider<ContentPageItem> instanceProvider) {
    return new ContentPageItemBuilder(instanceProvider);
  }
}
