/*
 * Contract through which InjectedFragment's generated component injects a FragmentComponent.
 */
package fragment;

public interface FragmentInjector {
    void injectFragment(FragmentComponent fragment);
}
