/*
 * Declares how an AccountActivationInfoFragment receives its dependencies from a component.
 */
package de.elmenex.messeapp.core.fragments.user;

public interface AccountActivationInfoFragmentInjector {
  void inject(AccountActivationInfoFragment accountActivationInfoFragment);
}
