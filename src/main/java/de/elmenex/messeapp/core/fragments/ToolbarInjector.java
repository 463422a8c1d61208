package de.elmenex.messeapp.core.fragments;

/**
 * Single injection entry point taking a GeneratedProgressBarFragment instance.
 */
public interface ToolbarInjector {
    void injectGeneratedProgressBarFragment(GeneratedProgressBarFragment fragment);
}
