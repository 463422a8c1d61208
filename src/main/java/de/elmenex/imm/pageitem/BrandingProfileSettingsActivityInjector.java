/*
 * Declares the method a component uses to inject a BrandingProfileSettingsActivity_.
 */
package de.elmenex.imm.pageitem;

public interface BrandingProfileSettingsActivityInjector {
  void injectBrandingProfileSettingsActivity(BrandingProfileSettingsActivity_ brandingProfileSettingsActivity);
}
