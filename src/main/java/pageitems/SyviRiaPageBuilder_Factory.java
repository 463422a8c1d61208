/*
 * Creates a SyviRiaPageBuilder around the given page provider through its package-private
 * constructor.
 */
package pageitems;

import javax.inject.Provider;

public final class SyviRiaPageBuilder_Factory {
  public static SyviRiaPageBuilder create(Provider<SyviRiaPage> qrCodeScannerPageProvider) {
    return new SyviRiaPageBuilder(qrCodeScannerPageProvider);
  }
}
