/*
 * Creates a PersonDetailPageItem on each call from the given app component and user profile store.
 */
package app.detail;

import app.match.UserProfileStore;

import app.pages.AppComponent;


public final class ConfigFactory {
    public static PersonDetailPageItem create(AppComponent appComponent,
        UserProfileStore store) {
        return new PersonDetailPageItem(appComponent, store);
    }
}
