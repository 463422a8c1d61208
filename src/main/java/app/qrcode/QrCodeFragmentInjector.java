package app.qrcode;

import qrcode.QrCodeScannerFragment;

/**
 * Members injection of the menu's QR code scanner page; its Hilt base casts the generated component
 * to this.
 */
public interface QrCodeFragmentInjector {
  void injectQrCodeScannerFragment(QrCodeScannerFragment fragment);
}
