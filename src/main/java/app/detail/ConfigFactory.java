package app.detail;

import app.match.UserProfileStore;

import app.pages.AppComponent;

import javax.inject.Provider;

public final class ConfigFactory implements Provider {
    /**
     * Argument order differs from SessionFactory: the component comes first, then the store.
     */
    public static PersonDetailPageItem create(AppComponent appComponent,
        UserProfileStore store) {
        return new PersonDetailPageItem(appComponent, store);
    }
}
