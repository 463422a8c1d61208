/*
 * Declares the one method that injects a MatchInterestsActivity_ instance.
 */
package de.elmenex.messeapp.core.activities;

public interface MatchInterestsInjector {
    void inject(MatchInterestsActivity_ target);
}
