/*
 * Declares the method a component uses to inject a KoelnTermsAndConditionsActivity.
 */
package de.elmenex.imm.pageitem;

public interface TermsActivityInjector {
  void injectTermsActivity(KoelnTermsAndConditionsActivity termsAndConditionsActivity);
}
