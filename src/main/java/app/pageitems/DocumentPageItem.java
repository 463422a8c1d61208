package app.pageitems;

import androidx.compose.runtime.internal.StabilityInferred;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.fragments.WebFragment;

import app.pages.PageItem;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Shows a document inside a {@link WebFragment}.
 */
@StabilityInferred(parameters = 0)
public final class DocumentPageItem extends PageItem {

    @Inject
    public DocumentPageItem() {
    }

    @Nullable
    public final String getPath() {
        return path;
    }

    public final void setPath(@Nullable String path) {
        this.path = path;
    }

    @NotNull
    @Override
    protected String getPageKey() {
        // The key is fixed when the item is constructed, so a default title set afterwards does
        // not change it.
        return cacheKey;
    }

    @NotNull
    @Override
    protected WebFragment createFragment() {
        // Returns a new WebFragment on each call.
        return new WebFragment();
    }

    /**
     * Path to the document file.
     */
    @Nullable
    private String path;

    /**
     * Page key made of the PDF route and the default title.
     */
    @NotNull
    private final String cacheKey = AnalyticsTracker.PageRoute.PDF + getDefaultTitle();

}
