package app.profile.injection;

import androidx.annotation.NonNull;

import javax.inject.Inject;
import javax.inject.Provider;

import app.pages.PageItemBuilder;

public class PageStateHolder extends PageItemBuilder<PageStateHolder, PageComponent> {
    /**
     * Package-private, so instances come only through injection or PageStateHolderFactory.
     */
    @Inject
    PageStateHolder(Provider<PageComponent> pageItemProvider) {
        super(pageItemProvider);
    }

    @NonNull
    @Override
    public PageComponent build() {
        return super.build();
    }
}
