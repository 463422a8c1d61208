/*
 * Declares the callback that HiltFragment.inject uses to inject a GMSolraRixFragment.
 */
package solrarix;

public interface FragmentInjector {
  void inject(GMSolraRixFragment injectable);
}
