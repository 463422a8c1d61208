/*
 * Builds NavigationDrawerProvider instances from four dependency providers. Each dependency is
 * fetched from its provider only when get is called, and each call to get constructs a new
 * provider object; keeping a single instance has to be handled by whatever calls this factory.
 */
package navigationdrawer;

import app.imageview.IconProvider;
import app.navigation.ToolbarContext;
import app.pages.AppComponent;
import app.topics.ShortcutSource;

import javax.inject.Provider;

public final class NavigationDrawerProviderFactory implements Provider<NavigationDrawerProvider> {
  private final Provider<ToolbarContext> activityHolderProvider;

  private final Provider<ShortcutSource> configRepositoryProvider;

  private final Provider<IconProvider> repositoryProvider;

  private final Provider<AppComponent> pageItemsProvider;

  public NavigationDrawerProviderFactory(
      Provider<ToolbarContext> activityHolderProvider,
      Provider<ShortcutSource> configRepositoryProvider,
      Provider<IconProvider> repositoryProvider,
      Provider<AppComponent> pageItemsProvider) {
    this.activityHolderProvider = activityHolderProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
    this.pageItemsProvider = pageItemsProvider;
  }

  @Override
  public NavigationDrawerProvider get() {
    // Pulls one fresh value from each of the four providers, in constructor order, every time this
    // is called.
    return newInstance(activityHolderProvider.get(), configRepositoryProvider.get(), repositoryProvider.get(), pageItemsProvider.get());
  }

  /**
   * Lives in the same package as the provider, so it can reach that class's package-private
   * constructor for callers that only have the dependencies themselves.
   */
  public static NavigationDrawerProvider newInstance(ToolbarContext activityHolder,
      ShortcutSource configRepository, IconProvider repository, AppComponent pageItems) {
    return new NavigationDrawerProvider(activityHolder, configRepository, repository, pageItems);
  }
}
