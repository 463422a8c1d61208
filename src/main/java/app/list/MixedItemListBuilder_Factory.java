package app.list;

import javax.inject.Provider;

/**
 * Provider that returns a new MixedItemListBuilder from each get(), built with the stored page
 * provider, so builder state is never shared; create() wraps the provider and newInstance() builds
 * directly.
 */
public final class MixedItemListBuilder_Factory implements Provider<MixedItemListBuilder> {
  private final Provider<MixedItemList> provider;

  private MixedItemListBuilder_Factory(Provider<MixedItemList> provider) {
    this.provider = provider;
  }

  @Override
  public MixedItemListBuilder get() {
    return newInstance(provider);
  }

  public static MixedItemListBuilder_Factory create(
      Provider<MixedItemList> provider) {
    return new MixedItemListBuilder_Factory(provider);
  }

  public static MixedItemListBuilder newInstance(
      Provider<MixedItemList> provider) {
    return new MixedItemListBuilder(provider);
  }
}
