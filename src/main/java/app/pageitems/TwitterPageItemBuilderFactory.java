/*
 * Provider that creates TwitterPageItemBuilder instances, passing each one the injected
 * TwitterPageItem provider from which the builder obtains the items it configures.
 */
package app.pageitems;

import javax.inject.Provider;

public final class TwitterPageItemBuilderFactory implements Provider {
  private final Provider<TwitterPageItem> instanceProvider;

  private TwitterPageItemBuilderFactory(Provider<TwitterPageItem> instanceProvider) {
    this.instanceProvider = instanceProvider;
  }

  @Override
  public TwitterPageItemBuilder get() {
    return newInstance(instanceProvider);
  }

  public static TwitterPageItemBuilder newInstance(
      Provider<TwitterPageItem> instanceProvider) {
    return new TwitterPageItemBuilder(instanceProvider);
  }
}
