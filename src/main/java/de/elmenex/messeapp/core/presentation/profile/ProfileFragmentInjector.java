package de.elmenex.messeapp.core.presentation.profile;

/**
 * Members injection of EditUserProfileFragment (its Hilt base HiltEditUserProfileFragment casts the fragment
 * component to this).
 */
public interface ProfileFragmentInjector {
  void injectEditUserProfileFragment(EditUserProfileFragment fragment);
}
