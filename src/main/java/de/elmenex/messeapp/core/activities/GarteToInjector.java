package de.elmenex.messeapp.core.activities;

/**
 * Injection hook whose target is a GarteToActivity_.
 */
public interface GarteToInjector {
    void injectGarteTo(GarteToActivity_ garteToActivity_);
}
