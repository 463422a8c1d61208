/*
 * Creates a QrCodeScannerPageBuilder around the given page provider through its package-private
 * constructor.
 */
package pageitems;

import javax.inject.Provider;

public final class QrCodeScannerPageBuilder_Factory {
  public static QrCodeScannerPageBuilder create(Provider<QrCodeScannerPage> qrCodeScannerPageProvider) {
    return new QrCodeScannerPageBuilder(qrCodeScannerPageProvider);
  }
}
