/*
 * Injection hook on the singleton component, used by BrandingApplicationBase.
 */
package de.elmenex.imm;

public interface BrandingApplicationInjector {
  void injectBrandingApplication(BrandingApplication brandingApplication);
}
