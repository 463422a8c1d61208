/*
 * Component type that BaseAccountTokenFragment casts to when injecting itself as
 * AccountTokenFragment.
 */
package de.elmenex.messeapp.core.fragments.user;

public interface AccountTokenFragmentInjector {
  void inject(AccountTokenFragment accountTokenFragment);
}
