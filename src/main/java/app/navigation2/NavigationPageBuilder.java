/*
 * Builder for plain navigation pages that takes all of its setup and checks from BasePageBuilder.
 */
package app.navigation2;

import javax.inject.Inject;
import javax.inject.Provider;

public class NavigationPageBuilder extends BasePageBuilder<NavigationPageBuilder, NavigationPage> {

    @Inject
    NavigationPageBuilder(Provider<NavigationPage> creator) {
        super(creator);
    }

}
