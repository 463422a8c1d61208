/*
 * BasePermissionFragment casts the generated component to this to inject
 * PermissionRequestFragment.
 */
package app.bluetooth;

public interface BluetoothScanInjector {
  void injectPermissionRequestFragment(PermissionRequestFragment fragment);
}
