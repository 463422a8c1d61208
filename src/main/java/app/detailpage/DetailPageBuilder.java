/*
 * Builds a DetailPageFragment page item that must have a detail page id. build() rejects a missing
 * id, lets PageItemBuilder create the item from the injected provider, and then stores the id in
 * the item's arguments.
 */
package app.detailpage;

import androidx.annotation.NonNull;

import javax.inject.Inject;
import javax.inject.Provider;

import app.pages.PageItemBuilder;

public class DetailPageBuilder extends PageItemBuilder<DetailPageBuilder, DetailPageFragment> {

    private String detailPageId;

    @Inject
    DetailPageBuilder(Provider<DetailPageFragment> fragmentProvider) {
        super(fragmentProvider);
    }

    public DetailPageBuilder setDetailPageId(String detailPageId) {
        this.detailPageId = detailPageId;
        return this;
    }

    @NonNull
    @Override
    public DetailPageFragment build() {
        if (detailPageId == null) {
            throw new IllegalArgumentException("detail page id must be set");
        }
        DetailPageFragment fragment = super.build();
        fragment.setDetailPageId(detailPageId);
        return fragment;
    }
}
