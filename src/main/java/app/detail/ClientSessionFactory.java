/*
 * Creates an EventDatePage on each call, passing the given settings and app component straight to
 * its constructor.
 */
package app.detail;

import de.elmenex.messeapp.core.AbstractAppSettings;

import app.pages.AppComponent;


public final class ClientSessionFactory {
    public static EventDatePage create(AbstractAppSettings settings,
        AppComponent appComponent) {
        return new EventDatePage(settings, appComponent);
    }
}
