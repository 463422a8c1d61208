/*
 * Page item builder for DefaultRouteFragment; it adds no options to the PageItemBuilder base,
 * which gets its fragments from the injected provider.
 */
package app.gatepass;

import app.pages.PageItemBuilder;

import javax.inject.Inject;
import javax.inject.Provider;

public class DefaultRouteFragmentBuilder extends PageItemBuilder<DefaultRouteFragmentBuilder, DefaultRouteFragment> {

    @Inject
    DefaultRouteFragmentBuilder(Provider<DefaultRouteFragment> fragmentProvider) {
        super(fragmentProvider);
    }

}
