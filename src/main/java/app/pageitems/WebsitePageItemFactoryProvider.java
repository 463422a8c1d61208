/*
 * Provider that creates WebsitePageItemFactory instances, each given the injected WebsitePageItem
 * provider that its builders draw their items from.
 */
package app.pageitems;

import javax.inject.Provider;

public final class WebsitePageItemFactoryProvider implements Provider {
  private final Provider<WebsitePageItem> instanceProvider;

  private WebsitePageItemFactoryProvider(Provider<WebsitePageItem> instanceProvider) {
    this.instanceProvider = instanceProvider;
  }

  @Override
  public WebsitePageItemFactory get() {
    return newInstance(instanceProvider);
  }

  public static WebsitePageItemFactory newInstance(Provider<WebsitePageItem> instanceProvider) {
    return new WebsitePageItemFactory(instanceProvider);
  }
}
