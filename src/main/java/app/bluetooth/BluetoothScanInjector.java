package app.bluetooth;

/**
 * Listed on the generated component; the Hilt base of PermissionRequestFragment casts to it.
 */
public interface BluetoothScanInjector {
  void injectPermissionRequestFragment(PermissionRequestFragment fragment);
}
