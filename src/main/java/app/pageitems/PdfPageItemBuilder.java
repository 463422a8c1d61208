package app.pageitems;

import androidx.annotation.NonNull;

import app.pages.PageItemBuilder;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Builder for creating {@link PdfPageItem} instances.
 */
public class PdfPageItemBuilder extends PageItemBuilder<PdfPageItemBuilder, PdfPageItem> {

    @Override
    @NonNull
    public PdfPageItem build() {
        // Both a title and a file path are required; building without either throws.
        if (getTitle() == null || filePath == null) {
            throw new IllegalArgumentException("title and filePath must be set");
        }
        PdfPageItem item = super.build();
        // The item copies this file only when it is displayed, not here.
        item.setFilePath(filePath);
        return item;
    }

    @Inject
    PdfPageItemBuilder(Provider<PdfPageItem> provider) {
        super(provider);
    }

    /**
     * Set the value of the filePath property.
     *
     * @param filePath path of the PDF file.
     *
     * @return the Builder instance.
     */
    public PdfPageItemBuilder withFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    private String filePath;
}
