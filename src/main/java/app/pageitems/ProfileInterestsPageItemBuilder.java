/*
 * Builder for ProfileInterestsPageItem with no options of its own, since the item configures
 * itself in its constructor.
 */
package app.pageitems;

import app.pages.PageItemBuilder;

import javax.inject.Inject;
import javax.inject.Provider;

public class ProfileInterestsPageItemBuilder extends PageItemBuilder<ProfileInterestsPageItemBuilder, ProfileInterestsPageItem> {

    @Inject
    ProfileInterestsPageItemBuilder(Provider<ProfileInterestsPageItem> provider) {
        super(provider);
    }

}
