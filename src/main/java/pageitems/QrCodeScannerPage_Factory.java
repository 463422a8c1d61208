/*
 * Creates a new QrCodeScannerPage through its package-private injected constructor.
 */
package pageitems;

import javax.inject.Provider;

public final class QrCodeScannerPage_Factory {
  public static QrCodeScannerPage create() {
    return new QrCodeScannerPage();
  }
}
