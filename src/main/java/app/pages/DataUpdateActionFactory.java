package app.pages;

import javax.inject.Provider;

public final class DataUpdateActionFactory implements Provider<DataUpdateAction> {
  private final Provider<AppComponent> apc;

  public DataUpdateActionFactory(Provider<AppComponent> apc) {
    this.apc = apc;
  }

  @Override
  public DataUpdateAction get() {
    // The AppComponent is fetched on each call, and every new action registers itself on EventBus.
    return new DataUpdateAction(apc.get());
  }

  public static DataUpdateAction create(AppComponent instance) {
    // Uses the given component directly. Each call still creates and registers a separate
    // subscriber.
    return new DataUpdateAction(instance);
  }
}
