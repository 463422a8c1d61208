/*
 * Declares the call HiltRoutingFragmentBase makes on the generated component to inject
 * RoutingFragmentImpl.
 */
package app.fragment;

public interface RoutingFragmentImplInjector {
    void injectRoutingFragmentImpl(RoutingFragmentImpl fragment);
}
