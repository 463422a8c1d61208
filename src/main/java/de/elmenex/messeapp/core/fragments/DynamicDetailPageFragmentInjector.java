package de.elmenex.messeapp.core.fragments;

/**
 * Members injection of DynamicDetailPageFragment; HiltManagedFragment casts its generated
 * component to this interface and calls it.
 */
public interface DynamicDetailPageFragmentInjector {
    void injectDynamicDetailPageFragment(DynamicDetailPageFragment fragment);
}
