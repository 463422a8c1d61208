package de.elmenex.messeapp.core.fragments;

/**
 * Members injection of AbstractBindingFragment; AbstractBindingFragmentHiltBase casts its generated component
 * to this interface and calls it.
 */
public interface AbstractBindingFragmentInjector {
    void injectAbstractBindingFragment(AbstractBindingFragment fragment);
}
