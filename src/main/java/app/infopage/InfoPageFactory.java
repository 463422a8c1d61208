/*
 * Dagger factory that creates a new InfoPageFragment on every get() call.
 */
package app.infopage;

import javax.inject.Provider;

public final class InfoPageFactory implements Provider {
  @Override
  public InfoPageFragment get() {
    return newInstance();
  }

  public static InfoPageFragment newInstance() {
    return new InfoPageFragment();
  }
}
