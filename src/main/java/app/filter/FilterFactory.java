package app.filter;

import app.pages.AppComponent;

import javax.inject.Provider;

public final class FilterFactory implements Provider {
  private final Provider<AppComponent> componentProvider;

  public FilterFactory(Provider<AppComponent> componentProvider) {
    this.componentProvider = componentProvider;
  }

  /**
   * Each call fetches the component from the provider again and wraps it in a new SolrarixPage.
   */
  @Override
  public SolrarixPage get() {
    return newInstance(componentProvider.get());
  }

  public static SolrarixPage newInstance(AppComponent component) {
    return new SolrarixPage(component);
  }
}
