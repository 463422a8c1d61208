/*
 * Builder for counting navigation pages that takes all of its checks and setup from
 * BasePageBuilder.
 */
package app.navigation2;

import javax.inject.Inject;
import javax.inject.Provider;

public class NavigationCountPageBuilder extends BasePageBuilder<NavigationCountPageBuilder, NavigationCountPage> {

    @Inject
    NavigationCountPageBuilder(Provider<NavigationCountPage> creator) {
        super(creator);
    }

}
