/*
 * Provider that returns a new GatePickerBuilder on each get() call, built from the stored router
 * provider; newInstance does the same statically.
 */
package app.gatepass;

import javax.inject.Provider;

public final class GatePickerBuilderFactory implements Provider<GatePickerBuilder> {
  private final Provider<GatePickerRouter> routerProvider;

  public GatePickerBuilderFactory(Provider<GatePickerRouter> routerProvider) {
    this.routerProvider = routerProvider;
  }

  @Override
  public GatePickerBuilder get() {
    return newInstance(routerProvider);
  }

  public static GatePickerBuilder newInstance(Provider<GatePickerRouter> routerProvider) {
    return new GatePickerBuilder(routerProvider);
  }
}
