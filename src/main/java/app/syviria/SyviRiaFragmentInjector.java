package app.syviria;

import syviria.SyviRiaUnlockMethodFragment;

/**
 * Members injection of the ticket-guard unlock-method screen; its Hilt base casts the generated
 * component to this.
 */
public interface SyviRiaFragmentInjector {
  void injectSyviRiaUnlockMethodFragment(SyviRiaUnlockMethodFragment fragment);
}
