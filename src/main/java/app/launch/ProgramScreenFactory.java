package app.launch;

import javax.inject.Provider;

/**
 * Every get() returns a new ProgramScreen, built with no dependencies.
 */
public final class ProgramScreenFactory implements Provider<ProgramScreen> {
  @Override
  public ProgramScreen get() {
    return newInstance();
  }

  public static ProgramScreen newInstance() {
    return new ProgramScreen();
  }
}
