/*
 * Declares the method a component uses to inject a KoelnTermsAndConditionsActivity_.
 */
package de.elmenex.imm.pageitem;

public interface KoelnTermsAndConditionsActivityInjector {
  void injectKoelnTermsAndConditionsActivity(KoelnTermsAndConditionsActivity_ koelnTermsAndConditionsActivity);
}
