/*
 * Provider that creates ActivityPageItemBuilder instances, passing each one the injected
 * ActivityPageItem provider from which the builder obtains the items it configures.
 */
package app.pageitems;

import javax.inject.Provider;

public final class ActivityPageItemBuilderFactory implements Provider {
  private final Provider<ActivityPageItem> instanceProvider;

  private ActivityPageItemBuilderFactory(Provider<ActivityPageItem> instanceProvider) {
    this.instanceProvider = instanceProvider;
  }

  @Override
  public ActivityPageItemBuilder get() {
    return newInstance(instanceProvider);
  }

  public static ActivityPageItemBuilder newInstance(Provider<ActivityPageItem> instanceProvider) {
    return new ActivityPageItemBuilder(instanceProvider);
  }
}
