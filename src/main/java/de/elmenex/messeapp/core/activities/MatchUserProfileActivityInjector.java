/*
 * Declares the one method that injects a MatchUserProfileActivity instance.
 */
package de.elmenex.messeapp.core.activities;

public interface MatchUserProfileActivityInjector {
    void inject(MatchUserProfileActivity target);
}
