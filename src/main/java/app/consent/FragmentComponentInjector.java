/*
 * This is the single injection callback: InjectableFragment casts its generated component to this
 * type to inject an OptInConsentFragment.
 */
package app.consent;

public interface FragmentComponentInjector {
  void inject(OptInConsentFragment childFragment);
}
