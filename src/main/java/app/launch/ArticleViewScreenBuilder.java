/*
 * Fluent builder that gathers article ids and a selected article id into one Bundle, then attaches
 * that Bundle to a fresh ArticleViewScreen taken from the injected provider on each build().
 */
package app.launch;

import android.os.Bundle;

import app.reader.ArticleActivity;

import javax.inject.Inject;
import javax.inject.Provider;

public class ArticleViewScreenBuilder {

    private Provider<ArticleViewScreen> provider;
    private Bundle extras;

    @Inject
    ArticleViewScreenBuilder(Provider<ArticleViewScreen> programScreenProvider) {
        provider = programScreenProvider;
        extras = new Bundle();
    }

    public ArticleViewScreen build() {
        ArticleViewScreen page = provider.get();
        page.setExtras(extras);
        return page;
    }

    public ArticleViewScreenBuilder withIds(String... ids) {
        // A call with no arguments stores an empty array, and a later call replaces the earlier
        // array under the same key.
        extras.putStringArray(ArticleActivity.EXTRA_ARTICLE_IDS, ids);
        return this;
    }

    public ArticleViewScreenBuilder withSelectedArticleId(String articleId) {
       extras.putString(ArticleActivity.EXTRA_SELECTED_ARTICLE_ID, articleId);
       return this;
    }
}
