/*
 * A page item that opens a PdfPreviewFragment and takes its page key from AnalyticsTracker's
 * NOTIFICATION route. PdfPreviewPageBuilder obtains instances through the injected no-arg
 * constructor.
 */
package app.paging;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import editions.PdfPreviewFragment;

import app.pages.PageItem;
import de.elmenex.messeapp.core.AnalyticsTracker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class PdfPreviewPage extends PageItem {
    @Nullable
    private String title;

    /**
     * No-arg constructor for injection; title starts null.
     */
    @Inject
    public PdfPreviewPage() {
    }

    @Override
    @NotNull
    protected Fragment createFragment() {
        // Each call returns a fresh PdfPreviewFragment; nothing is cached.
        return new PdfPreviewFragment();
    }

    @Override
    @Nullable
    public String getTitle() {
        return title;
    }

    @Override
    @Nullable
    protected String getPageKey() {
        // Uses the enum constant's toString(), so the key is the constant's name unless PageRoute
        // overrides toString.
        return AnalyticsTracker.PageRoute.NOTIFICATION.toString();
    }
}
