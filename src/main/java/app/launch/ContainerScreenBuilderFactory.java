/*
 * Provider that makes a new ContainerScreenBuilder on every get(), passing along the same
 * ContainerScreen provider so that each builder's build() draws its screens from it.
 */
package app.launch;

import javax.inject.Provider;

public final class ContainerScreenBuilderFactory implements Provider<ContainerScreenBuilder> {
  private final Provider<ContainerScreen> provider;

  public ContainerScreenBuilderFactory(Provider<ContainerScreen> provider) {
    this.provider = provider;
  }

  @Override
  public ContainerScreenBuilder get() {
    return newInstance(provider);
  }

  public static ContainerScreenBuilder newInstance(Provider<ContainerScreen> provider) {
    return new ContainerScreenBuilder(provider);
  }
}
