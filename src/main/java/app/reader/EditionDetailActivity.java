/*
 * Shows one edition's cover and texts, an embedded article list and its read progress, and lets
 * the user delete the edition's files or toggle read state. onCreate builds two repositories over
 * the main and async realms, and onViewsBound looks up the edition by editionId and embeds the
 * list. onResume and the read toggle recompute the percentage of read articles and store it in the
 * edition's session. Delete runs from a confirmation dialog and removes the directory, the
 * articles and the stored path before finishing. Event bus messages hide the detail container
 * while the list search is open.
 */
package app.reader;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.article.list.ArticleListFragment;
import app.edition.Article;
import app.edition.ArticleRepository;
import app.edition.Edition;
import app.edition.EditionManager;
import app.util.FileUtils;
import app.storage.PersistedSession;
import app.value.ItemCode;
import app.value.ItemId;

import com.squareup.picasso.Picasso;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.MenuIds;
import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.list.PageItemEmbedder;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.PdfHelper;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.io.IOException;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity(resName = "activity_edition_detail")
public class EditionDetailActivity
        extends EditionDetailHiltActivity
        implements View.OnClickListener
{

    private final static String TAG = "j";


    /**
     * Filled from the intent extras by EditionActivity; onViewsBound uses it as the edition's
     * realm id.
     */
    @Extra
    String editionId;

    @ViewById(resName = "pdf_image")
    ImageView coverImage;
    @ViewById(resName = "title")
    TextView titleView;
    @ViewById(resName = "subtitle")
    TextView subtitleView;
    @ViewById(resName = "maintopic")
    TextView mainTopicView;
    @ViewById(resName = "detail_content")
    RelativeLayout detailContainer;

    /**
     * The embedded article list for this edition; it is refreshed after the read toggle.
     */
    private ArticleListFragment articleListPage;

    /**
     * Both repositories are built in onCreate and closed in onDestroy.
     */
    private EditionManager editionStatusRepository;
    private ArticleRepository articleStatusRepository;

    private PageItemEmbedder pageItemEmbedder;

    /**
     * Loaded in onViewsBound; the methods called after that read it without a null check.
     */
    private Edition edition;

    /* compute completely read articles */
    private int computeReadProgress() {

        // Counts articles whose session is read, then turns the count into a whole percentage.
        // Example: 3 read of 8 gives 0.375, times 100 is 37.5, truncated to 37.
        int read = 0;
        RealmResults<Article> articles = edition.getArticles();

        for (Article a : articles) {
            PersistedSession session = articleStatusRepository.findSessionForArticle(a);
            if (session.isRead()) {
                ++read;
            }
        }

        double progress;
        // With no articles the edition's own read flag decides, giving 0 or 100 and avoiding a
        // division by zero.
        if (articles.size() == 0) {
            PersistedSession session = editionStatusRepository.lookup(edition);
            progress = session.isRead() ? 1 : 0;
        } else {
            progress = (double) read / articles.size();
        }


        // The cast truncates toward zero, so 2 of 3 gives 66, and 100 appears only when every
        // article is read.
        return (int) (progress * 100);
    }

    private void bindEditionInfo() {
        // load image and texts
        titleView.setText(edition.getCountry());
        subtitleView.setText(edition.getAvatar());
        mainTopicView.setText(edition.getName());
        // Picasso loads the cover asynchronously from the edition directory joined with the path
        // segment from getCity.
        Picasso.with(this).load("file://" + edition.getPhone() + "/" + edition.getCity()).into(coverImage);
    }

    private void confirmDelete() {
        // getPhone serves as the edition's directory; when it is null no dialog is shown.
        if (edition.getPhone() == null) return;
        new AlertDialog.Builder(this)
                .setTitle(StringIds.DELETE_TITLE)
                .setMessage(StringIds.DELETE_MESSAGE)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> deleteEdition(dialog, which))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Deletes the edition's files first. A failed delete is only logged, and the articles, the
     * local path and the stored update time are still cleared before the activity finishes.
     */
    private void deleteEdition(DialogInterface dialog, int which) {
        try {
            final File file = new File(edition.getPhone());
            FileUtils.deleteDirectory(file);
        } catch (IOException e) {
            Log.e(TAG, "failed to delete edition " + edition, e);
        }
        // Runs after the file deletion whether or not it failed.
        AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.TrackingAction.FUNCTION, "deleteEdition", editionId);
        // Deleting the articles and clearing the path each run in their own transaction on the
        // main realm.
        removeArticles();
        getRealm().executeTransaction(this::clearEditionPath);
        // Writes 0 under this preference key; apply saves it asynchronously.
        AppUtils.getPreferences().edit().putLong("magazine_lastEditionDescriptionsUpdate", 0L).apply();
        finish();
    }

    private void setAllArticlesRead(boolean read, Realm realm) {
        PersistedSession session = editionStatusRepository.lookup(edition);
        session.setRead(read);
        // Puts the same flag on every article session; this runs inside the async-realm
        // transaction opened by setReadStatus.
        for (Article a : this.edition.getArticles()) {
            session = articleStatusRepository.findSessionForArticle(a);
            session.setRead(read);
        }

    }

    private void openPdf() {
        // Does nothing when getAddress is null, because the PDF path is the edition directory
        // joined with that value.
        if (edition.getAddress() == null) return;
        PdfHelper.getInstance().openPdfPath(this, edition.getPhone() + "/" + edition.getAddress());
        AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.TrackingAction.NAVIGATE,"openEditionPdf",editionId);
        AnalyticsTracker.getInstance().trackViewItem(AnalyticsTracker.PageRoute.MAGAZINE_EDITION + editionId + "/pdf",edition.getAvatarUrl());
    }

    private void refreshReadCount() {
        // Computed on the calling thread; only the write of the result goes through an async-realm
        // transaction.
        int progress = computeReadProgress();
        getUcRealm().executeTransaction(realm -> storeReadCount(progress, realm));
    }

    @Override
    protected void onViewsBound() {
        super.onViewsBound();

        // Looks up the edition by the editionId that EditionActivity read before super.onCreate.
        edition = editionStatusRepository.findRecordByRealmId(editionId);

        bindEditionInfo();

        // Builds the article list filtered to this edition and embeds it in the page container.
        articleListPage = getPageManager().getArticleListPageItemBuilder().withEditions(editionId).build();
        pageItemEmbedder.embedPage(articleListPage, ViewIds.PAGE_CONTAINER);
    }

    @Override
    public void onClick(View view) {
        // Only the cover image opens the PDF; clicks on other views are ignored.
        if (view.getId() == ViewIds.PDF_IMAGE) {
            openPdf();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Content transitions must be requested before super.onCreate sets up the window content.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        // Both repositories share the same two realms and must exist before onViewsBound, which
        // runs later from setContentView.
        editionStatusRepository = EditionManager.builder().setRealm(getRealm()).setAsyncRealm(getUcRealm()).build();
        articleStatusRepository = ArticleRepository.builder().setRealm(getRealm()).setAsyncRealm(getUcRealm()).build();

        pageItemEmbedder = new PageItemEmbedder(this, getSupportFragmentManager());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the repositories opened in onCreate.
        editionStatusRepository.close();
        articleStatusRepository.close();
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        int id = item.getItemId();
        if (id == ViewIds.DELETE_EDITION) {
            confirmDelete();
            return true;
        } else if (id == ViewIds.TOGGLE_READ) {
            PersistedSession session = editionStatusRepository.lookup(edition);

            // Inverts the edition's current flag, applies it to the edition and to every article,
            // then refreshes the embedded list.
            boolean newReadStatus = !session.isRead();
            setReadStatus(newReadStatus);
            pageItemEmbedder.refreshPageItem(articleListPage);

            if (session.isRead()) {
                AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.TrackingAction.FUNCTION, "markAsReadEdition", edition.getId());
            } else {
                AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.TrackingAction.FUNCTION, "markAsUnreadEdition", edition.getId());
            }

            // Recomputes the stored percentage so it matches the new read flags.
            refreshReadCount();

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        PersistedSession session = editionStatusRepository.lookup(edition);

        MenuItem item = menu.findItem(ViewIds.TOGGLE_READ);
        // The menu title offers the opposite of the edition's current read flag.
        if (session.isRead()) {
            item.setTitle(StringIds.MARK_UNREAD);
        } else {
            item.setTitle(StringIds.MARK_READ);
        }

        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Recomputes on every resume, so articles read on another screen show up when the user
        // returns.
        refreshReadCount();
    }

    private void removeArticles() {
        // Deletes all of the edition's articles in a single transaction.
        getRealm().executeTransaction((realm) -> deleteAllArticles(realm));
    }

    private void deleteAllArticles(Realm realm) {
        edition.getArticles().deleteAllFromRealm();
    }

    private void clearEditionPath(Realm realm) {
        // With the path set to null, a later confirmDelete shows no dialog.
        edition.setPhone(null);
    }

    private void storeReadCount(int progress, Realm realm) {
        PersistedSession session = editionStatusRepository.lookup(edition);
        // Writes the percentage into the edition's session; refreshReadCount supplies the write
        // transaction that Realm requires.
        session.setReadProgress(progress);
    }

    private void setReadStatus(boolean read) {
        getUcRealm().executeTransaction((realm) -> setAllArticlesRead(read, realm));
    }

    @Override
    public boolean isDetailView() {
        return true;
    }

    @Override
    public int getContainerId() {
        return ViewIds.PAGE_CONTAINER;
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(MenuIds.MENU_EDITION_DETAIL, menu);
        return true;
    }

    /**
     * Runs on the main thread because it changes view visibility; closing the list search shows
     * the detail container again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListSearchViewClosedEvent(ItemCode event) {
        this.detailContainer.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListSearchViewOpenedEvent(ItemId event) {
        // Hides the detail container while the list search is open.
        this.detailContainer.setVisibility(View.GONE);
    }
}
