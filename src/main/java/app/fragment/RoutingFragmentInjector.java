/*
 * Declares the call CoreHiltRoutingFragment makes on the generated component to inject
 * RoutingFragment.
 */
package app.fragment;

public interface RoutingFragmentInjector {
    void injectRoutingFragment(RoutingFragment fragment);
}
