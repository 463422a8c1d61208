package app.bluetooth;

/**
 * Listed on the generated component; the Hilt base of BluetoothPermissionFragment casts to it.
 */
public interface BluetoothFragmentInjector {
  void injectBluetoothPermissionFragment(BluetoothPermissionFragment fragment);
}
