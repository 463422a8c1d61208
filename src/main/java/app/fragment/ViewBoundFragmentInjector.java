/*
 * Declares the call HiltInjectedFragmentBase makes on the component to inject ViewBoundFragment.
 */
package app.fragment;

public interface ViewBoundFragmentInjector {
    void injectViewBoundFragment(ViewBoundFragment fragment);
}
