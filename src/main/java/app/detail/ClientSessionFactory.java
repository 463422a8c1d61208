package app.detail;

import de.elmenex.messeapp.core.AbstractAppSettings;

import app.pages.AppComponent;

import javax.inject.Provider;

public final class ClientSessionFactory implements Provider {
    /**
     * Builds a new page from the given settings and component on every call.
     */
    public static EventDatePage create(AbstractAppSettings settings,
        AppComponent appComponent) {
        return new EventDatePage(settings, appComponent);
    }
}
