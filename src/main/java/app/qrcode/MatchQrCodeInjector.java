package app.qrcode;

import match.qrcode.MatchListsFragment;

/**
 * Members injection of the match lists screen; its Hilt base casts the generated component to
 * this.
 */
public interface MatchQrCodeInjector {
  void injectMatchListsFragment(MatchListsFragment fragment);
}
