/*
 * Builder for FragmentPageItem that adds nothing to the base builder; it only binds the generic
 * types and passes the item provider up.
 */
package app.pageitems;

import app.pages.PageItemBuilder;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Builder to create a {@link FragmentPageItem}.
 */
public class FragmentPageItemBuilder extends PageItemBuilder<FragmentPageItemBuilder, FragmentPageItem> {

    @Inject
    FragmentPageItemBuilder(Provider<FragmentPageItem> provider) {
        super(provider);
    }
}
