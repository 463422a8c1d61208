/*
 * BaseFragment casts the generated component to this to inject BluetoothPermissionFragment.
 */
package app.bluetooth;

public interface BluetoothFragmentInjector {
  void injectBluetoothPermissionFragment(BluetoothPermissionFragment fragment);
}
