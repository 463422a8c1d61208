/*
 * Creates a UserProfileDetailFragment on each call from the given user profile store and app
 * component.
 */
package app.detail;

import app.match.UserProfileStore;

import app.pages.AppComponent;


public final class SessionFactory {
    public static UserProfileDetailFragment create(UserProfileStore store,
        AppComponent appComponent) {
        return new UserProfileDetailFragment(store, appComponent);
    }
}
