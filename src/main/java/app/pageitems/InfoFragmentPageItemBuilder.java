/*
 * Builder for InfoFragmentPageItem whose only change to the base builder is its default title,
 * taken from the contentDefaultTitle string resource.
 */
package app.pageitems;

import org.jetbrains.annotations.NotNull;

import app.pages.PageItemBuilder;

import javax.inject.Inject;
import javax.inject.Provider;

import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.tools.AppUtils;

/**
 * Builder to create a {@link InfoFragmentPageItem}.
 */
public class InfoFragmentPageItemBuilder extends PageItemBuilder<InfoFragmentPageItemBuilder, InfoFragmentPageItem> {

    @Inject
    InfoFragmentPageItemBuilder(Provider<InfoFragmentPageItem> provider) {
        super(provider);
    }

    @NotNull
    @Override
    protected String getDefaultTitle() {
        // The string is looked up each time the default title is requested.
        return AppUtils.resString2(StringIds.contentDefaultTitle);
    }
}
