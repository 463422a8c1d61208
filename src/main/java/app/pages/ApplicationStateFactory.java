/*
 * A provider that returns a new PageManager on each call; ApplicationStateInjector later fills in
 * its provider fields.
 */
package app.pages;

import javax.inject.Provider;

public final class ApplicationStateFactory implements Provider<PageManager> {
  @Override
  public PageManager get() {
    return new PageManager();
  }

  public static PageManager newInstance() {
    return new PageManager();
  }
}
