/*
 * Declares the one method that injects an AccountActivationActivity instance.
 */
package de.elmenex.messeapp.core.activities;

public interface AccountActivityInjector {
    void inject(AccountActivationActivity target);
}
