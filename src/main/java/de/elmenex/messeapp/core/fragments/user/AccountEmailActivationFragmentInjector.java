/*
 * Component type that BaseAccountEmailActivationFragment casts to, passing itself as
 * AccountEmailActivationFragment.
 */
package de.elmenex.messeapp.core.fragments.user;

public interface AccountEmailActivationFragmentInjector {
  void inject(AccountEmailActivationFragment accountEmailActivationFragment);
}
