/*
 * Declares the inject method through which a PermissionCoordinatorFragment receives its
 * dependencies.
 */
package app.permission.screen;

import app.permission.PermissionCoordinatorFragment;

public interface PermissionDialogInjector {
  void injectPermissionCoordinatorFragment(PermissionCoordinatorFragment fragment);
}
