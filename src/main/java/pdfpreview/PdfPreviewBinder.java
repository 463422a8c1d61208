/*
 * Binds edition grid cells and reacts to taps on them. bindView fills the text, the remote preview
 * image, the download-state overlay, bold styling for unviewed editions and a reading-progress
 * bar. onItemClick either cancels a running download, starts one with a ProgressListener that
 * redraws the tapped cell from download callbacks, or opens a downloaded edition with a
 * shared-element transition. The static pendingUrls set of edition ids ties these together: an id
 * is added when its download starts and removed on load, failure or cancel, and while the set is
 * non-empty no edition opens.
 */
package pdfpreview;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;

import app.edition.Edition;
import app.edition.EditionManager;
import app.magazine2.MagazineLoader;
import app.pages.AppComponent;
import app.storage.PersistedSession;

import com.squareup.picasso.Picasso;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.ResourceIdsMain;
import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.ViewIds;

import util.DateFormatter;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class PdfPreviewBinder {

    private AppComponent navigator;
    private EditionManager downloadStates;
    private String baseUrl;

    public PdfPreviewBinder(AppComponent navigator, EditionManager downloadStates, String baseUrl)    {
        this.navigator = navigator;
        this.downloadStates = downloadStates;
        this.baseUrl = baseUrl;
    }

    /**
     * Static, so all binder instances share one set of in-flight edition ids; the synchronized
     * wrapper allows access from more than one thread.
     */
    private static Set<String> pendingUrls = Collections.synchronizedSet(new HashSet<>());

    /**
     * Keeps references to the views looked up at construction and updates those same views on
     * every download callback.
     */
    private class ProgressListener implements MagazineLoader.EditionDownloadListener {

        ProgressListener(View view) {
            progressBar = view.findViewById(ViewIds.downloadProgress);
            contentImage = view.findViewById(ViewIds.downloadStateImage);
            statusIcon = view.findViewById(ViewIds.downloadProgressIcon);
            labelView = view.findViewById(ViewIds.downloadLabel);
            thumbnailView = view.findViewById(ViewIds.downloadOverlay);
            // true hides the label, because setViewVisible maps true to GONE; showLoading then
            // shows the spinner until the first progress report.
            setViewVisible(labelView, true);
            showLoading();
        }

        private ProgressBar progressBar;
        private ImageView contentImage;
        private ImageView statusIcon;
        private TextView labelView;
        private ImageView thumbnailView;

        private void showLoading() {
            // The cancel icon is set now but kept INVISIBLE; showProgress reveals it once progress
            // arrives.
            contentImage.setImageResource(ResourceIdsMain.cancelDownloadIcon);
            contentImage.setVisibility(View.INVISIBLE);
            setViewVisible(statusIcon, true);
            progressBar.setVisibility(View.VISIBLE);
        }

        /**
         * Swaps the spinner for the cancel icon plus a pie image chosen in eighths. For example,
         * 0.6 is not above 0.625 but is above 0.5, so progressPie4 is shown; anything above 0.99
         * shows progressPie8, and 0.125 or less shows progressPie0.
         */
        private void showProgress(double value) {
            progressBar.setVisibility(View.GONE);
            contentImage.setVisibility(View.VISIBLE);
            setViewVisible(statusIcon, false);

            if(value > 0.99) {
                statusIcon.setImageResource(ResourceIdsMain.progressPie8);
                return;
            }

            if(value > 0.875) {
                statusIcon.setImageResource(ResourceIdsMain.progressPie7);
                return;
            }

            if(value > 0.75) {
                statusIcon.setImageResource(ResourceIdsMain.progressPie6);
                return;
            }

            if(value > 0.625) {
                statusIcon.setImageResource(ResourceIdsMain.progressPie5);
                return;
            }

            if(value > 0.5) {
                statusIcon.setImageResource(ResourceIdsMain.progressPie4);
                return;
            }

            if(value > 0.375) {
                statusIcon.setImageResource(ResourceIdsMain.progressPie3);
                return;
            }

            if(value > 0.25) {
                statusIcon.setImageResource(ResourceIdsMain.progressPie2);
                return;
            }

            if(value > 0.125) {
                statusIcon.setImageResource(ResourceIdsMain.progressPie1);
                return;
            }
            statusIcon.setImageResource(ResourceIdsMain.progressPie0);
        }

        @Override
        public void onLoaded(Edition edition) {
            // Removing the id lets taps open editions again, since onItemClick navigates only
            // while no download is pending.
            pendingUrls.remove(edition.getId());
            contentImage.setVisibility(View.INVISIBLE);
            statusIcon.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            setViewVisible(thumbnailView, true);
        }

        @Override
        public void onFailed(Edition edition, Exception e) {
            pendingUrls.remove(edition.getId());
            // Resets the cell to the not-downloaded look that bindImages uses: the download icon
            // is shown and the label and overlay become visible (false maps to VISIBLE), followed
            // by a long toast.
            contentImage.setImageResource(ResourceIdsMain.downloadIcon);
            statusIcon.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            contentImage.setVisibility(View.VISIBLE);
            setViewVisible(labelView, false);
            setViewVisible(thumbnailView, false);
            Toast.makeText(AppGlobals.getDatabase().getActivityTracker().getContext(), StringIds.downloadFailed, Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancelled(Edition edition) {
            pendingUrls.remove(edition.getId());
            // Same reset as onFailed but without the toast.
            contentImage.setImageResource(ResourceIdsMain.downloadIcon);
            statusIcon.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            contentImage.setVisibility(View.VISIBLE);
            setViewVisible(labelView, false);
            setViewVisible(thumbnailView, false);
        }

        @Override
        public void onProgress(final String editionId, long current, long total) {
            // Fraction of bytes received: 300 of 1200 gives 0.25, which maps to progressPie1
            // because it is not above 0.25. A total of 0 gives Infinity (pie8), or NaN when
            // current is also 0, and NaN fails every comparison, giving pie0.
            final double progress = (double) current / total;
            Activity activity = AppGlobals.getDatabase().getActivityTracker().getCurrentActivity();
            // With no current activity there is no UI-thread handle, so this update is skipped;
            // later callbacks can still draw.
            if(activity == null) {
                return;
            }
            // View changes must run on the main thread.
            activity.runOnUiThread(() -> showProgress(progress));
        }
    }

    /**
     * An invalid edition is skipped, so the view keeps whatever it showed before.
     */
    public void bindView(View convertView, final Edition edition) {
        if(!edition.isValid()) {
            return;
        }
        TextView tag = convertView.findViewById(ViewIds.editionTag);
        TextView title = convertView.findViewById(ViewIds.editionTitle);
        TextView detailText = convertView.findViewById(ViewIds.editionDetail);
        bindText(tag, edition.getCountry());
        bindText(title, edition.getAvatar());
        bindText(detailText, edition.getAvatarUrl());

        ImageView previewImage = convertView.findViewById(ViewIds.previewImage);
        // Loads the preview asynchronously from baseUrl plus "pdfs/" plus the edition's getEmail
        // value.
        Picasso.with(AppGlobals.getDatabase().getActivityTracker().getContext())
                .load(baseUrl + "pdfs/" + edition.getEmail())
                .into(previewImage);

        bindImages(convertView, edition);

        // This name must match the one passed to makeSceneTransitionAnimation in onItemClick for
        // the shared-element animation to link the two.
        markPreviewTransition(previewImage);

        PersistedSession state = downloadStates.lookup(edition);

        // 0 and 1 are Typeface.NORMAL and Typeface.BOLD, so unviewed editions are shown bold.
        if(state.isViewed()) {
            setBoldStyle(tag, 0);
            setBoldStyle(title, 0);
            setBoldStyle(detailText, 0);
        } else {
            setBoldStyle(tag, 1);
            setBoldStyle(title, 1);
            setBoldStyle(detailText, 1);
        }

        bindProgress(convertView.findViewById(ViewIds.readProgress), edition);
    }

    /**
     * Shows read progress out of 100 only for viewed editions, so a view progress of 40 fills 40
     * percent. For unviewed editions the bar is INVISIBLE and still reserves its space.
     */
    private void bindProgress(ProgressBar progressBar, Edition element) {
        PersistedSession state = downloadStates.lookup(element);
        if(!state.isViewed()) {
            progressBar.setVisibility(View.INVISIBLE);
            return;
        }

        progressBar.setVisibility(View.VISIBLE);
        progressBar.setMax(100);
        progressBar.setProgress(state.getViewProgress());
    }

    private void bindImages(View convertView, Edition edition) {
        ImageView bigImg = convertView.findViewById(ViewIds.downloadStateImage);
        ImageView smallImg = convertView.findViewById(ViewIds.downloadProgressIcon);
        TextView downloadText = convertView.findViewById(ViewIds.downloadLabel);
        View bottom = convertView.findViewById(ViewIds.downloadOverlay);

        // Downloaded: hide the big download icon and collapse the small icon, label and overlay
        // (true maps to GONE).
        if(AppGlobals.getDatabase().getMagazineLoader().isDownloaded(edition)) {
            bigImg.setVisibility(View.INVISIBLE);
            setViewVisible(smallImg, true);
            setViewVisible(downloadText, true);
            setViewVisible(bottom, true);
            return;
        }

        // Not downloaded: show the download icon and make the overlay and label visible; the label
        // text comes from DateFormatter.format of the edition's r3 value.
        bigImg.setVisibility(View.VISIBLE);
        bigImg.setImageResource(ResourceIdsMain.downloadIcon);

        setViewVisible(bottom, false);
        setViewVisible(downloadText, false);

        bindText(downloadText, DateFormatter.format(edition.r3(), true));
    }

    private void markPreviewTransition(ImageView previewImage) {
        previewImage.setTransitionName("previewImage");
    }

    /**
     * Cells whose layout lacks a given view are skipped instead of failing.
     */
    private void bindText(TextView textView, String text) {
        if(textView == null) {
            return;
        }
        textView.setText(text);
    }

    private void setBoldStyle(TextView view, int style) {
        if(view == null) {
            return;
        }
        // Only style 1 (BOLD) selects the bold default face; any other value uses the regular
        // default face with that style.
        view.setTypeface(style == Typeface.BOLD ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT, style);
    }

    /**
     * true sets GONE and false sets VISIBLE; a null view is ignored.
     */
    private void setViewVisible(View view, boolean invisible) {
        if(view == null) return;
        view.setVisibility(invisible ? View.GONE : View.VISIBLE);
    }

    public void onItemClick(View view, Edition edition) {

        MagazineLoader downloads = AppGlobals.getDatabase().getMagazineLoader();

        // A tap on a pending edition calls showMessage (cancels its download); the edition stays
        // pending until the download's final callback, so no second download of it starts.
        if(pendingUrls.contains(edition.getId())) {
            downloads.showMessage(edition.getId());
            return;
        }

        ImageView previewImage = view.findViewById(ViewIds.previewImage);

        // Marking the id pending makes the next tap on this edition cancel the download instead of
        // starting another.
        if(!downloads.isDownloaded(edition)) {
            downloads.downloadEdition(edition, new ProgressListener(view));
            pendingUrls.add(edition.getId());
        } else {
            // A downloaded edition opens only when no download of any edition is in flight;
            // otherwise the tap does nothing.
            if(pendingUrls.isEmpty()) {
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(AppGlobals.getDatabase().getActivityTracker().getCurrentActivity(), previewImage, "previewImage");
                AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.TrackingAction.NAVIGATE, "openEdition", edition.getId());
                navigator.getEditionDetailActivityPageItemBuilder()
                        .withEditionId(edition.getId())
                        .withOptions(options)
                        .build().displayPage();
            }
        }
    }
}
