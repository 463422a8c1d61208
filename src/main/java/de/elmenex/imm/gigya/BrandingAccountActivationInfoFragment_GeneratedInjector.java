/*
 * Declares the single method a dependency injection component uses to inject an
 * AccountActivationInfoFragment instance.
 */
package de.elmenex.imm.gigya;

import de.elmenex.messeapp.core.fragments.user.AccountActivationInfoFragment;

public interface BrandingAccountActivationInfoFragment_GeneratedInjector {
  void injectBrandingAccountActivationInfoFragment(AccountActivationInfoFragment brandingAccountActivationInfoFragment);
}
