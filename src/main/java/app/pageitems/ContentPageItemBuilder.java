/*
 * Builder for ContentPageItem that adds nothing to the base builder; it only binds the generic
 * types and passes the item provider up.
 */
package app.pageitems;

import app.pages.PageItemBuilder;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Builder to create a {@link ContentPageItem}.
 */
public class ContentPageItemBuilder extends PageItemBuilder<ContentPageItemBuilder, ContentPageItem> {

    @Inject
    ContentPageItemBuilder(Provider<ContentPageItem> provider) {
        super(provider);
    }
}
