/*
 * A provider that creates a new DataUpdateActionBuilder per get() call, each wrapping the same
 * DataUpdateAction provider; newInstance does this without a factory instance.
 */
package app.pages;

import javax.inject.Provider;

public final class DataUpdateActionBuilderFactory implements Provider<DataUpdateActionBuilder> {
  private final Provider<DataUpdateAction> da;

  public DataUpdateActionBuilderFactory(Provider<DataUpdateAction> da) {
    this.da = da;
  }

  @Override
  public DataUpdateActionBuilder get() {
    return new DataUpdateActionBuilder(da);
  }

  public static DataUpdateActionBuilder newInstance(Provider<DataUpdateAction> da) {
    return new DataUpdateActionBuilder(da);
  }
}
