/*
 * Declares the call CoreHiltFragment makes on the generated component, passing a
 * RoutingInfoFragment.
 */
package app.fragment;

public interface RoutingInfoFragmentInjector {
    void injectRoutingInfoFragment(RoutingInfoFragment fragment);
}
