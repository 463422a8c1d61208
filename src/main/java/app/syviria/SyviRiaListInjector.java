package app.syviria;

import syviria.TicketWalletFragment;

/**
 * Members injection of the ticket wallet; its Hilt base casts the generated component to this.
 */
public interface SyviRiaListInjector {
  void injectTicketWalletFragment(TicketWalletFragment fragment);
}
