package de.elmenex.messeapp.core.presentation.itempicker;

/**
 * Injects the item picker's list; its Hilt base (HiltItemPickerFragment) casts the fragment
 * component to it.
 */
public interface ItemPickerFragmentInjector {
    void injectItemPickerFragment(ItemPickerFragment itemPickerFragment);
}
