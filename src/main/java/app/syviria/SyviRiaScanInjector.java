package app.syviria;

import app.qrcode.SyviRiaUnlockQRCodeScannerPageFragment;

/**
 * Members injection of the ticket unlock QR scanner page; its Hilt base casts the generated
 * component to this.
 */
public interface SyviRiaScanInjector {
  void injectSyviRiaUnlockQRCodeScannerPageFragment(SyviRiaUnlockQRCodeScannerPageFragment fragment);
}
