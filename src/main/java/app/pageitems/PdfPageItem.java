/*
 * Page item that opens a PDF instead of showing a fragment. On display it copies the file at
 * filePath into the app's external cache, naming the copy after the default title. It then records
 * a PDF screen view and passes the copy's absolute path to PdfHelper for the current activity.
 */
package app.pageitems;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;

import app.pages.PageItem;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.activities.BaseActivity2;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.PdfHelper;

/**
 * Page item which opens a PDF file.
 */
public class PdfPageItem extends PageItem {

    @Inject
    PdfPageItem() {
        // handled by Dagger
    }

    @Override
    protected String getPageKey() {
        return null;
    }

    @Override
    protected void startPage(Class<? extends BaseActivity2> activityClass) {
        super.startPage(null);
    }

    @Override
    protected Fragment createFragment() {
        return null;
    }

    /**
     * This must be called before display; the builder sets it before returning the item.
     */
    void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public void displayPageInternal(Class<? extends BaseActivity2> activityClass) {
        try {
            final Context context = AppUtils.getContext();

            // The name depends only on the title, so "Hall plan" gives "Hall plan.pdf", and two
            // items with the same default title share one cache file.
            final String targetFileName = getDefaultTitle() + ".pdf";
            final File target = new File(context.getExternalCacheDir(), targetFileName);
            final File source = new File(filePath);

            // Tracking and opening follow the copy inside the try block, so a failed copy skips
            // both and only logs an error naming the page id.
            AppUtils.copyFile(source, target);
            AnalyticsTracker.getInstance().trackScreen(AnalyticsTracker.PageRoute.PDF, target.getName());
            PdfHelper.getInstance().openPdfPath(getCurrentActivity(), target.getAbsolutePath());
        } catch (IOException e) {
            Log.e("PdfPageItem", "Konnte PDF " + getPageId() + " nicht bereitstellen");
            e.printStackTrace();
        }
    }

    private String filePath;

}
