/*
 * Declares one method that takes a GeneratedProgressBarFragment for member injection.
 */
package de.elmenex.messeapp.core.fragments;

public interface GeneratedProgressBarFragmentInjector {
    void injectGeneratedProgressBarFragment(GeneratedProgressBarFragment fragment);
}
