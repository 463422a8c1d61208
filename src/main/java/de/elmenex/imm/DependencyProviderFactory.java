package de.elmenex.imm;

import javax.inject.Provider;

import app.navigation.ToolbarContext;

public final class DependencyProviderFactory implements Provider<CalendarEntryListState> {
  private final Provider<ToolbarContext> toolbarContextProvider;

  public DependencyProviderFactory(Provider<ToolbarContext> toolbarContextProvider) {
    this.toolbarContextProvider = toolbarContextProvider;
  }

  @Override
  public CalendarEntryListState get() {
    // Resolves a ToolbarContext and builds a new state on every call; nothing is cached.
    return newInstance(toolbarContextProvider.get());
  }

  public static CalendarEntryListState newInstance(ToolbarContext toolbarContext) {
    return new CalendarEntryListState(toolbarContext);
  }
}
