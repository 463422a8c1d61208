/*
 * Provides a new PromotionListBuilder on every get() call and hands it the PromotionList provider
 * it was given.
 */
package promotion.list;

import javax.inject.Provider;

public final class PromotionListBuilderFactory implements Provider {
  private final Provider<PromotionList> instanceProvider;

  public PromotionListBuilderFactory(Provider<PromotionList> instanceProvider) {
    this.instanceProvider = instanceProvider;
  }

  @Override
  public PromotionListBuilder get() {
    return newInstance(instanceProvider);
  }

  /**
   * This static form lets a caller create a builder directly from a provider without a factory
   * instance.
   */
  public static PromotionListBuilder newInstance(Provider<PromotionList> instanceProvider) {
    return new PromotionListBuilder(instanceProvider);
  }
}
