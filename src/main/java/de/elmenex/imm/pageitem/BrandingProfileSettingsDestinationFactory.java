/*
 * Builds a BrandingProfileSettingsDestination from the builder's title, subtitle, description and
 * page id, without calling the superclass build.
 */
package de.elmenex.imm.pageitem;

import android.annotation.SuppressLint;

import androidx.compose.runtime.internal.StabilityInferred;

import app.pageitems.ProfileSettingsPageItem;
import app.pageitems.ProfileSettingsPageItemBuilder;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class BrandingProfileSettingsDestinationFactory extends ProfileSettingsPageItemBuilder {
    @Override
    @SuppressLint({"MissingSuperCall"})
    @NotNull
    public ProfileSettingsPageItem build() {
        BrandingProfileSettingsDestination destination = new BrandingProfileSettingsDestination();
        String title = getTitle();
        // A null title falls back to getDefaultTitle(); an empty string is kept as is.
        if (title == null) {
            title = getDefaultTitle();
        }
        destination.setDefaultTitle(title);
        destination.setPageSubtitle(getSubtitle());
        // The builder's description is stored as the organization id.
        destination.setOrganizationId(getDescription());
        destination.setPageId(getPageId());
        return destination;
    }

    public BrandingProfileSettingsDestinationFactory() {
        super(null);
    }
}
