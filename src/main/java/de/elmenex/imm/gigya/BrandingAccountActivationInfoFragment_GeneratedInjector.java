package de.elmenex.imm.gigya;

/**
 * Fills the injected members of the given fragment.
 */
public interface BrandingAccountActivationInfoFragment_GeneratedInjector {
  void injectBrandingAccountActivationInfoFragment(BrandingAccountActivationInfoFragment brandingAccountActivationInfoFragment);
}
