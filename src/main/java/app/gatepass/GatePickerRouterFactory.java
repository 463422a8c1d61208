/*
 * Provider that returns a new GatePickerRouter on each get() call; newInstance builds one
 * directly.
 */
package app.gatepass;

import javax.inject.Provider;

public final class GatePickerRouterFactory implements Provider<GatePickerRouter> {
  @Override
  public GatePickerRouter get() {
    return newInstance();
  }

  public static GatePickerRouter newInstance() {
    return new GatePickerRouter();
  }
}
