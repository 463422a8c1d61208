/*
 * Declares the method a component uses to inject a BrandingProfileSettingsActivity.
 */
package de.elmenex.imm.pageitem;

public interface PageActivityInjector {
  void injectPageActivity(BrandingProfileSettingsActivity pageActivity);
}
