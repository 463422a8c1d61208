package app.detail;

import app.match.UserProfileStore;

import app.pages.AppComponent;

import javax.inject.Provider;

/**
 * Static factory that builds a new fragment from the given store and component on every call.
 */
public final class SessionFactory implements Provider {
    public static UserProfileDetailFragment create(UserProfileStore store,
        AppComponent appComponent) {
        return new UserProfileDetailFragment(store, appComponent);
    }
}
