/*
 * Declares the method a component uses to inject a BrandingAccountActivationActivity.
 */
package de.elmenex.imm.pageitem;

public interface BrandingAccountActivationActivityInjector {
  void injectBrandingAccountActivationActivity(BrandingAccountActivationActivity brandingAccountActivationActivity);
}
