/*
 * Declares the inject method through which a PermissionHandlingFragment receives its dependencies.
 */
package app.permission.screen;

import app.permission.PermissionHandlingFragment;

public interface PermissionScreenInjector {
  void injectPermissionHandlingFragment(PermissionHandlingFragment fragment);
}
