/*
 * Declares the one method that injects a MatchConnectionRequestActivity instance.
 */
package de.elmenex.messeapp.core.activities;

public interface MatchConnectionRequestActivityInjector {
    void inject(MatchConnectionRequestActivity target);
}
