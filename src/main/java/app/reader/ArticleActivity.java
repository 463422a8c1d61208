/*
 * Shows a set of articles in a swipeable pager, one fragment per article. onViewsBound reads the
 * selected id and the id list from the intent extras. loadArticles then fetches and sorts the
 * matching Article records and finds the selected index. The inner adapter builds a
 * GeneratedArticleFragment for each position, pointing at a local file URL from buildFileUrl. The
 * articles list and currentIndex are shared between loading and the adapter, so loadArticles must
 * run before the adapter is set.
 */
package app.reader;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.article.list.ArticleComparator;
import app.edition.Article;
import app.edition.ArticleRepository;
import app.magazine.GeneratedArticleFragment;
import app.storage.PersistedSession;

import de.elmenex.messeapp.core.ViewIds;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(resName = "activity_article")
public class ArticleActivity extends ArticleHiltActivity implements ViewPager.OnPageChangeListener {

    /**
     * Intent extra keys that onViewsBound uses to read the selected id and the array of ids to
     * show.
     */
    public static String EXTRA_SELECTED_ARTICLE_ID = "selectedArticleId";
    public static String EXTRA_ARTICLE_IDS = "articleIds";

    @ViewById(resName = "frame_container")
    FrameLayout frameContainer;
    @ViewById(resName = "pager")
    ViewPager pager;

    /**
     * Position of the selected article in the sorted list; it stays 0 when no article id matches.
     */
    private int currentIndex;
    private List<Article> articles;


    @NonNull
    private String buildFileUrl(final Article article) {
        String editionDir = article.getParent().getPhone();

        boolean isFavorite;
        // Opens a repository for each call, and try-with-resources closes it once the flag is
        // read, even if the lookup throws.
        try (final ArticleRepository db = ArticleRepository.builder().setRealm(getRealm()).setAsyncRealm(getUcRealm()).build()) {
            PersistedSession session = db.findSessionForArticle(article);
            isFavorite = session.isFavorite();
        }

        return "file://" + editionDir + "/" + article.getSlug() + "?read=true&fav=" + isFavorite;
    }

    private void loadArticles(final String selectedArticleId, final String[] articleIds) {
        // Matches the given ids against the realmId field; the sort below replaces the query's
        // result order.
        RealmResults<Article> realmResults = getRealm().where(Article.class).in("realmId", articleIds).findAll();

        // Copies the results into a plain list so they can be sorted; currentIndex refers to
        // positions in this sorted order.
        articles = new ArrayList<>(realmResults);
        Collections.sort(articles, new ArticleComparator());

        for (int i=0; i< articles.size(); i++) {
            // Compares the selected id with getId2, not with realmId, and stops at the first
            // match.
            if (articles.get(i).getId2().equals(selectedArticleId)) {
                currentIndex = i;
                break;
            }
        }
    }

    @Override
    protected void onViewsBound() {
        super.onViewsBound();

        Bundle bundle = getIntent().getExtras();


        // loadArticles needs both extras to fill articles and currentIndex before the adapter asks
        // for them.
        String selectedArticleId = bundle.getString(EXTRA_SELECTED_ARTICLE_ID);
        String[] articleIds = bundle.getStringArray(EXTRA_ARTICLE_IDS);
        loadArticles(selectedArticleId, articleIds);

        pager.setVisibility(View.VISIBLE);
        frameContainer.setVisibility(View.GONE);
        ArticlePagerAdapter adapter = new ArticlePagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        // Keeps one neighbouring page on each side of the current one alive, and the adapter drops
        // fragments beyond that.
        pager.setOffscreenPageLimit(1);
        // Clears earlier listeners first, so a repeated onViewsBound does not register this activity
        // twice.
        pager.clearOnPageChangeListeners();

        pager.addOnPageChangeListener(this);

        // Runs after the adapter is set, so the selected page already exists to jump to.
        pager.setCurrentItem(currentIndex);
    }

    @Override
    public void onFragmentViewCreated(Fragment fragment) {
        /* ignore */
    }

    @Override
    public boolean isDetailView() {
        return true;
    }

    @Override
    public int getContainerId() {
        return ViewIds.FRAME_CONTAINER;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * These three OnPageChangeListener callbacks are required by the interface and do nothing on
     * page changes.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Creates article fragments on demand from the shared articles list; each getItem call opens
     * the database again through buildFileUrl.
     */
    private class ArticlePagerAdapter extends FragmentStatePagerAdapter {

        public ArticlePagerAdapter(final FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            Log.d("getItem", "" + position);
            final Article article = articles.get(position);
            final String fileUrl = buildFileUrl(article);
            return GeneratedArticleFragment.newBuilder().setArticleId(article.getId()).setArticleUrl(fileUrl).build();
        }

        @Override
        public int getCount() {
            return articles.size();
        }

        /**
         * Returning POSITION_NONE makes the pager rebuild every fragment on notifyDataSetChanged
         * instead of keeping them in place.
         */
        @Override
        public int getItemPosition(Object object) {
            return FragmentStatePagerAdapter.POSITION_NONE;
        }
    }
}
