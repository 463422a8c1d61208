/*
 * Declares the one method that injects an ExternalIntentActivity instance.
 */
package de.elmenex.messeapp.core.activities;

public interface ExternalIntentComponent {
    void inject(ExternalIntentActivity target);
}
