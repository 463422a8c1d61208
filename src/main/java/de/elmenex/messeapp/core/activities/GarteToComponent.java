package de.elmenex.messeapp.core.activities;

/**
 * Injects dependencies into a HomeActivityHost instance.
 */
public interface GarteToComponent {
    void inject(HomeActivityHost target);
}
