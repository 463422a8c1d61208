package app.pageitems;

import androidx.annotation.NonNull;

import app.pages.PageItemBuilder;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Builder for creating {@link ExternalLinkPageItem} instances.
 */
public class ExternalLinkPageItemBuilder extends PageItemBuilder<ExternalLinkPageItemBuilder, ExternalLinkPageItem> {

    /**
     * Adds the URL and the open-externally flag to the base builder.
     */
    @Inject
    ExternalLinkPageItemBuilder(Provider<ExternalLinkPageItem> provider) {
        super(provider);
    }

    @Override
    @NonNull
    public ExternalLinkPageItem build() {
        // A URL is required; building without one throws.
        if (url == null) {
            throw new IllegalArgumentException("url must be set");
        }
        ExternalLinkPageItem item = super.build();
        // Set before the flag; setUrl also stores the absolute form in the item's extra arguments.
        item.setUrl(url);
        item.setOpenExternally(openExternally);
        return item;
    }

    /**
     * Specify if the link should be opened externally.
     *
     * @param openExternally whether to open the link externally.
     *
     * @return the Builder instance.
     */
    public ExternalLinkPageItemBuilder withOpenExternally(boolean openExternally) {
        // Defaults to true when this method is never called.
        this.openExternally = openExternally;
        return this;
    }

    /**
     * Set a target URL to be called. Relative URLs are prefixed with the files URL.
     *
     * @param url the target URL.
     *
     * @return the Builder instance.
     */
    public ExternalLinkPageItemBuilder withUrl(String url) {
        this.url = url;
        return this;
    }

    private String url;
    private boolean openExternally = true;
}
