/*
 * Hands out two kinds of builder for WebsitePageItem, one starting from a plain URL and one from a
 * NewsItem. Both are inner classes that share the factory's injected item provider. Each factory
 * method writes the new builder's private url or newsItem field directly before returning it. Each
 * builder's build() then copies its source values and share flag into the item's arguments.
 */
package app.pageitems;

import androidx.annotation.NonNull;

import app.pages.PageItemBuilder;

import javax.inject.Inject;
import javax.inject.Provider;

import news.NewsItem;

import org.jetbrains.annotations.NotNull;

/**
 * Creates builders for {@link WebsitePageItem} instances.
 */
public class WebsitePageItemFactory {

    @Inject
    WebsitePageItemFactory(Provider<WebsitePageItem> provider) {
        websitePageItemProvider = provider;
    }

    public WebsiteUrlPageItemBuilder newUrlBuilder(String url) {
        WebsiteUrlPageItemBuilder builder = new WebsiteUrlPageItemBuilder(websitePageItemProvider);
        // The inner builder's private field is reachable here because the builder is nested in
        // this class; no with-method sets the URL.
        builder.url = url;
        return builder;
    }

    public NewsItemPageItemBuilder newNewsItemBuilder(NewsItem newsItem) {
        NewsItemPageItemBuilder builder = new NewsItemPageItemBuilder(websitePageItemProvider);
        builder.newsItem = newsItem;
        return builder;
    }

    /**
     * The class is not static, so each builder instance keeps a reference to the factory that made
     * it.
     */
    public class WebsiteUrlPageItemBuilder extends PageItemBuilder<WebsiteUrlPageItemBuilder, WebsitePageItem> {

        WebsiteUrlPageItemBuilder(@NotNull Provider<WebsitePageItem> provider) {
            super(provider);
        }

        @Override
        @NonNull
        public WebsitePageItem build() {
            WebsitePageItem item = super.build();
            item.setUrl(url);
            // showShareButton stays false unless withShowShareButton was called.
            item.setShowShareButton(showShareButton);
            return item;
        }

        /**
         * Set optional share functionality
         *
         * @param showShareButton whether to show a share button.
         * @return the Builder instance.
         */
        public WebsiteUrlPageItemBuilder withShowShareButton(boolean showShareButton) {
            this.showShareButton = showShareButton;
            return this;
        }

        private String url;
        private boolean showShareButton;
    }

    public class NewsItemPageItemBuilder extends PageItemBuilder<NewsItemPageItemBuilder, WebsitePageItem> {

        NewsItemPageItemBuilder(@NotNull Provider<WebsitePageItem> provider) {
            super(provider);
        }

        @Override
        @NonNull
        public WebsitePageItem build() {
            WebsitePageItem item = super.build();
            // The news item's getName() value becomes the news item id, and its getColor() value
            // becomes the URL that the page key then uses.
            item.setNewsItemId(newsItem.getName());
            item.setUrl(newsItem.getColor());
            item.setShowShareButton(showShareButton);
            return item;
        }

        /**
         * Set optional share functionality
         *
         * @param showShareButton whether to show a share button.
         * @return the Builder instance.
         */
        public NewsItemPageItemBuilder withShowShareButton(boolean showShareButton) {
            this.showShareButton = showShareButton;
            return this;
        }

        /**
         * Set by newNewsItemBuilder; build() dereferences it, so it has to be non-null by then.
         */
        private NewsItem newsItem;
        private boolean showShareButton;
    }

    /**
     * Shared by every builder this factory creates.
     */
    private Provider<WebsitePageItem> websitePageItemProvider;
}
