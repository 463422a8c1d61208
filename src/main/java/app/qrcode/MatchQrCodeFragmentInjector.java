package app.qrcode;

import match.qrcode.MatchQRCodeFragment;

/**
 * Members injection of the match QR code screen; its Hilt base casts the generated component to
 * this.
 */
public interface MatchQrCodeFragmentInjector {
  void injectMatchQRCodeFragment(MatchQRCodeFragment fragment);
}
