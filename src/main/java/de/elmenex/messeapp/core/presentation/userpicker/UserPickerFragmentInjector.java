package de.elmenex.messeapp.core.presentation.userpicker;

/**
 * Injects the user picker's list; its Hilt base (HiltUserPickerFragment) casts the fragment
 * component to it.
 */
public interface UserPickerFragmentInjector {
    void injectUserPickerFragment(UserPickerFragment userPickerFragment);
}
