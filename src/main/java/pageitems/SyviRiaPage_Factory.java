/*
 * Creates a new SyviRiaPage through its package-private injected constructor.
 */
package pageitems;

import javax.inject.Provider;

public final class SyviRiaPage_Factory {
  public static SyviRiaPage create() {
    return new SyviRiaPage();
  }
}
