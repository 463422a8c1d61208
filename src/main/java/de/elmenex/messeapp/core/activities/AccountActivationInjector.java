/*
 * Declares the one method that injects an AccountActivationActivity_ instance.
 */
package de.elmenex.messeapp.core.activities;

public interface AccountActivationInjector {
    void inject(AccountActivationActivity_ target);
}
