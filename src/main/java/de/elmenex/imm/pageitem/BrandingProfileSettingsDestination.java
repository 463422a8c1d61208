/*
 * Page item whose injectable constructor fixes BrandingProfileSettingsActivity_ as the activity it
 * opens.
 */
package de.elmenex.imm.pageitem;

import javax.inject.Inject;

import app.pageitems.ProfileSettingsPageItem;

public class BrandingProfileSettingsDestination extends ProfileSettingsPageItem {
    @Inject
    BrandingProfileSettingsDestination() {
        setActivityClass(BrandingProfileSettingsActivity_.class);
    }
}
