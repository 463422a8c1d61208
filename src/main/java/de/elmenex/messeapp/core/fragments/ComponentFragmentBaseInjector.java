/*
 * Declares one method that receives a ComponentFragmentBase to inject into.
 */
package de.elmenex.messeapp.core.fragments;

public interface ComponentFragmentBaseInjector {
    void injectComponentFragmentBase(ComponentFragmentBase fragment);
}
