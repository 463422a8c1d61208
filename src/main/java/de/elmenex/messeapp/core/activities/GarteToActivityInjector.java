package de.elmenex.messeapp.core.activities;

/**
 * Injection hook whose target is a GarteToActivity.
 */
public interface GarteToActivityInjector {
    void injectGarteToActivity(GarteToActivity garteToActivity);
}
