package app.bluetooth;

/**
 * Listed on the generated component; no Hilt base in the tree casts to it, so it names no
 * inject method.
 */
public interface BluetoothScanInjector {
}
