/*
 * Declares the one method that injects a MatchConnectionRequestActivity_ instance.
 */
package de.elmenex.messeapp.core.activities;

public interface MatchConnectionRequestInjector {
    void inject(MatchConnectionRequestActivity_ target);
}
