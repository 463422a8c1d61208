/*
 * Shows one magazine article in a WebView and lets the user mark it unread, favorite it, share it
 * and change its text size. onCreate looks up the article by the articleId argument in
 * repositories built on the activity's two Realms, and onDestroy closes them. loadArticle runs
 * once the views are bound: it loads articleUrl and subscribes to EventBus until onDestroyView.
 * Visibility hints take effect at once while the fragment is resumed and are otherwise deferred to
 * onResume; becoming visible marks the article read and reports a view. Font changes are saved to
 * shared preferences and posted as a ValueHolder, so every registered subscriber updates its zoom.
 */
package app.magazine;

import app.di3.StaticCdnUrl;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.MenuIds;
import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.tools.AppUtils;

import app.edition.Article;
import app.edition.ArticleRepository;
import app.edition.EditionManager;
import favorites.FavoriteChange;
import app.storage.PersistedSession;
import app.util.ValueHolder;

import io.realm.Realm;

import java.util.Date;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@EFragment(resName = "fragment_article")
public class ArticleFragment extends HiltFragmentBase {

	@Inject @StaticCdnUrl
    public String shareBaseUrl;

    /**
     * These must be set from the arguments before onCreate runs, because the article lookup there
     * uses articleId.
     */
    @FragmentArg
    String articleId, articleUrl;
	@ViewById(resName = "webview")
	protected WebView webView;
    @ViewById(resName = "progress_bar")
    ProgressBar progressBar;
	private Article article;
	private ArticleRepository articleRepository;
    private EditionManager editionManager;
	/**
	 * Holds the last visibility hint; resumePending is set when that hint arrived while the
	 * fragment was not resumed, so onResume can apply it later.
	 */
	private boolean userVisible;
	private boolean resumePending;

    /**
     * Shows the progress bar while a page loads and hides it when loading finishes.
     */
    private class ArticleWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

	/**
	 * Sets the visited flag on both the article's session and the session the edition manager
	 * looks up. These are Realm object changes, so this must run inside a write transaction, as
	 * setReadStatus arranges.
	 */
	private void setFavorite(final boolean readStatus, Realm realm) {
        PersistedSession yourSession = this.articleRepository.findSessionForArticle(this.article);
        PersistedSession yourEdition = this.editionManager.lookup(article.u8());
        yourSession.setVisited(readStatus);
        yourEdition.setVisited(readStatus);
	}

    private void updateFontMenu(Menu menu){
        menu.findItem(ViewIds.action_font_increase).setVisible(this.canIncreaseFontSize());
        menu.findItem(ViewIds.action_font_decrease).setVisible(this.canDecreaseFontSize());
    }

    /**
     * The stored zoom percent defaults to 100. With 20-point steps, increase is offered only below
     * 200 and decrease only above 100, which keeps menu changes between 100 and 200.
     */
    private boolean canIncreaseFontSize() {
        return AppUtils.getPreferences().getInt("magazine_articleFontSizePercent", 100) < 200;
    }

    private boolean canDecreaseFontSize() {
        return AppUtils.getPreferences().getInt("magazine_articleFontSizePercent", 100) > 100;
    }

    /**
     * Adds difference without clamping, so the range comes only from the menu visibility checks.
     * Example: 180 + 20 saves 200, and on the next menu preparation canIncreaseFontSize is false
     * and the increase item is hidden.
     */
    private void changeFontSize(int difference) {
        int currentSize = AppUtils.getPreferences().getInt("magazine_articleFontSizePercent", 100);
        int newSize = currentSize + difference;
        AppUtils.getPreferences().edit().putInt("magazine_articleFontSizePercent", newSize).apply();
        AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.TrackingAction.SETTING, "changeFontSize", newSize + "");
        // Reaches every subscriber on the default bus, including this fragment's
        // onArticleFontSizeChangedEvent, which applies the new zoom.
        EventBus.getDefault().post(new ValueHolder(newSize));
    }

    public void onUserHidden(){}

    protected CharSequence getToolbarTitle(){
        return "";
    }

	private void applyVisibility(boolean visibleToUser) {
		if (visibleToUser) {
            this.reportArticleOpened();
		} else {
			this.onUserHidden();
		}
	}

    private void configureWebView() {
        this.webView.setClickable(true);
        this.webView.getSettings().setBuiltInZoomControls(false);
        this.webView.setVerticalScrollBarEnabled(true);
        this.webView.setHorizontalScrollBarEnabled(true);
        this.webView.setWebViewClient(new ArticleWebViewClient());
    }

    public void reportArticleOpened() {
        ArticleFragment.this.setReadStatus(true);
        // The tracked route joins PageRoute.MAGAZINE_EDITION, an id taken from the article,
        // "/article/" and articleId.
        AnalyticsTracker.getInstance().trackViewItem(AnalyticsTracker.PageRoute.MAGAZINE_EDITION + article.u8().getId() + "/article/" + articleId, article.n());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Both helpers are built over the activity's main Realm and user Realm, and both are
        // closed in onDestroy.
        this.articleRepository = ArticleRepository.builder().realm(activity.getRealm()).userRealm(activity.getUcRealm()).build();
        this.editionManager = EditionManager.builder().realm(activity.getRealm()).userRealm(activity.getUcRealm()).build();

        this.article = this.articleRepository.findArticleByRealmId(articleId);
    }

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(MenuIds.menu_article, menu);
		inflater.inflate(MenuIds.menu_font_size, menu);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		articleRepository.close();
		editionManager.close();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
        Log.d("onDestroyView", this.articleId);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == ViewIds.action_mark_unread) {
			setReadStatus(false);
			activity.finish();
			return true;
		} else if (id == ViewIds.action_favorite) {
			final PersistedSession session = this.articleRepository.findSessionForArticle(this.article);
            // Inside a user-Realm write transaction, records a FavoriteChange stamped with the
            // current time and the session's current favorite flag.
            activity.getUcRealm().executeTransaction(realm -> {
                session.setFavoriteChange(new FavoriteChange(new Date().getTime(), session.isFavorite()));
            });

			// Sets the fav query value to the flag read after the transaction, keeps the result in
			// articleUrl and reloads the page. Example: with isFavorite true, "...&fav=false"
			// becomes "...&fav=true". A URL with no fav=true or fav=false is reloaded unchanged.
			articleUrl = articleUrl.replaceAll("fav=(true|false)", "fav=" + session.isFavorite());
            webView.loadUrl(articleUrl);
            return true;
        } else if (id == ViewIds.action_font_increase){
            this.changeFontSize(20);
            return true;
        } else if (id == ViewIds.action_font_decrease) {
            this.changeFontSize(-20);
            return true;
        } else if (id == ViewIds.action_share) {
            Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            // Shares plain text made of the injected shareBaseUrl followed by a value taken from
            // the article.
            sendIntent.putExtra(Intent.EXTRA_TEXT, ArticleFragment.this.shareBaseUrl + this.article.i());
            getActivity().startActivity(sendIntent);
            AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.TrackingAction.FUNCTION, "share", articleId);
            return true;
        }
		return false;
    }

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		PersistedSession session = this.articleRepository.findSessionForArticle(this.article);
		MenuItem item = menu.findItem(ViewIds.action_favorite);
		// Each time the menu is prepared, the favorite item's title follows the stored flag and
		// the font items are shown or hidden according to the current zoom.
		if (session.isFavorite()) {
			item.setTitle(StringIds.favorite_remove);
		} else {
			item.setTitle(StringIds.favorite_add);
		}
		this.updateFontMenu(menu);
	}

	@Override
	public void onResume() {
		super.onResume();
		// resumePending is cleared only in setUserVisibleHint, so once it is set, every later
		// resume applies the last hint again.
		if (this.resumePending) {
			applyVisibility(this.userVisible);
		}
	}

	@Override
	public void setUserVisibleHint(boolean visibleToUser) {
		super.setUserVisibleHint(visibleToUser);
		this.userVisible = visibleToUser;
		// The hint is applied right away only while the fragment is resumed; otherwise it is
		// stored for onResume.
		if (this.isResumed()) {
			this.resumePending = false;
			applyVisibility(visibleToUser);
		} else {
			this.resumePending = true;
		}
	}

    @SuppressLint("SetJavaScriptEnabled")
	@AfterViews
	void loadArticle() {
		this.configureWebView();
        this.webView.getSettings().setTextZoom(AppUtils.getPreferences().getInt("magazine_articleFontSizePercent", 100));
        this.webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(articleUrl);
		EventBus.getDefault().register(this);
        Log.d("onCreateView", this.articleId);
	}

    @Subscribe
    public void onArticleFontSizeChangedEvent(ValueHolder articleFontSizeChanged) {
        // Every ValueHolder posted on the default bus arrives here, and its value is applied as a
        // zoom percent.
        this.webView.getSettings().setTextZoom(articleFontSizeChanged.getValue());
    }

	private void setReadStatus(boolean readStatus) {
	    // Realm only allows changes to managed objects inside a write transaction, so setFavorite
	    // runs within executeTransaction on the user Realm.
	    activity.getUcRealm().executeTransaction(realm -> ArticleFragment.this.setFavorite(readStatus, realm));
	}
}
