/*
 * Builder for ProfileSettingsPageItem with no extra options; the item's constructor already sets
 * its activity, login requirement and default title.
 */
package app.pageitems;

import app.pages.PageItemBuilder;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Builder to create a {@link ProfileSettingsPageItem}.
 */
public class ProfileSettingsPageItemBuilder extends PageItemBuilder<ProfileSettingsPageItemBuilder, ProfileSettingsPageItem> {

    @Inject
    public ProfileSettingsPageItemBuilder(Provider<ProfileSettingsPageItem> provider) {
        super(provider);
    }
}
