package app.pageitems;

import androidx.annotation.NonNull;

import app.pages.PageItemBuilder;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Builder for creating {@link DocumentPageItem} instances.
 */
public class DocumentPageItemBuilder extends PageItemBuilder<DocumentPageItemBuilder, DocumentPageItem> {

    /**
     * Validates the required values before the base builder creates the item.
     */
    @Override
    @NonNull
    public DocumentPageItem build() {
        // Both a title and a file path are required; building without either throws.
        if (getTitle() == null || filePath == null) {
            throw new IllegalArgumentException("title and filePath must be set");
        }
        DocumentPageItem item = super.build();
        // The path is stored unchanged on the item.
        item.setPath(filePath);
        return item;
    }

    @Inject
    DocumentPageItemBuilder(Provider<DocumentPageItem> provider) {
        super(provider);
    }

    /**
     * Set the value of the filePath property.
     *
     * @param filePath path to the document.
     *
     * @return the Builder instance.
     */
    public DocumentPageItemBuilder withFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    private String filePath;
}
