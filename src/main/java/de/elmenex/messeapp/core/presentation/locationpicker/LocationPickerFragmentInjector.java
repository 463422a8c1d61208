package de.elmenex.messeapp.core.presentation.locationpicker;

/**
 * Injects the location picker's list; its Hilt base (HiltLocationPickerFragment) casts the fragment
 * component to it.
 */
public interface LocationPickerFragmentInjector {
    void injectLocationPickerFragment(LocationPickerFragment locationPickerFragment);
}
