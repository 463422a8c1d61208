/*
 * Provider that constructs a new, dependency-free EditionScreen on each get() call.
 */
package app.launch;

import javax.inject.Provider;

public final class EditionScreenFactory implements Provider<EditionScreen> {
  @Override
  public EditionScreen get() {
    return newInstance();
  }

  public static EditionScreen newInstance() {
    return new EditionScreen();
  }
}
