/*
 * A provider that builds DataUpdateAction items from an AppComponent fetched on each call.
 */
package app.pages;

import javax.inject.Provider;

public final class DataUpdateActionFactory implements Provider<DataUpdateAction> {
  private final Provider<AppComponent> appComponentProvider;

  public DataUpdateActionFactory(Provider<AppComponent> appComponentProvider) {
    this.appComponentProvider = appComponentProvider;
  }

  @Override
  public DataUpdateAction get() {
    // Each new action registers with EventBus and unregisters the one created before it, so
    // calling get() has that side effect.
    return new DataUpdateAction(appComponentProvider.get());
  }

  public static DataUpdateAction create(AppComponent instance) {
    return new DataUpdateAction(instance);
  }
}
