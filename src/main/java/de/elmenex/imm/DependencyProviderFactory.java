/*
 * Provider that builds a new HomePageItemProvider on each get(), calling the ToolbarContext
 * provider every time; newInstance takes a ToolbarContext the caller already holds.
 */
package de.elmenex.imm;

import javax.inject.Provider;

import app.navigation.ToolbarContext;

public final class DependencyProviderFactory implements Provider<HomePageItemProvider> {
  private final Provider<ToolbarContext> toolbarContextProvider;

  public DependencyProviderFactory(Provider<ToolbarContext> toolbarContextProvider) {
    this.toolbarContextProvider = toolbarContextProvider;
  }

  @Override
  public HomePageItemProvider get() {
    return newInstance(toolbarContextProvider.get());
  }

  public static HomePageItemProvider newInstance(ToolbarContext toolbarContext) {
    return new HomePageItemProvider(toolbarContext);
  }
}
