/*
 * Provider whose every get() constructs a new ContainerScreen with no dependencies.
 */
package app.launch;

import javax.inject.Provider;

public final class ContainerScreenFactory implements Provider<ContainerScreen> {
  @Override
  public ContainerScreen get() {
    return newInstance();
  }

  public static ContainerScreen newInstance() {
    return new ContainerScreen();
  }
}
