package app.launch;

import javax.inject.Provider;

/**
 * Each get() creates a new builder. The builder keeps the provider, so each build() gets its own
 * ProgramScreen.
 */
public final class ProgramScreenBuilderFactory implements Provider<ProgramScreenBuilder> {
  private final Provider<ProgramScreen> programScreenProvider;

  public ProgramScreenBuilderFactory(Provider<ProgramScreen> programScreenProvider) {
    this.programScreenProvider = programScreenProvider;
  }

  @Override
  public ProgramScreenBuilder get() {
    return newInstance(programScreenProvider);
  }

  public static ProgramScreenBuilder newInstance(Provider<ProgramScreen> programScreenProvider) {
    return new ProgramScreenBuilder(programScreenProvider);
  }
}
