/*
 * Fluent builder that keeps an edition id in a Bundle plus optional activity launch options, then
 * applies both to a new EditionScreen from the provider on each build().
 */
package app.launch;

import android.os.Bundle;

import androidx.core.app.ActivityOptionsCompat;

import javax.inject.Inject;
import javax.inject.Provider;

public class EditionScreenBuilder {

    private Provider<EditionScreen> provider;
    private Bundle extras;

    /**
     * Stays null unless withOptions is called; build() passes it to the screen either way.
     */
    private ActivityOptionsCompat options;

    @Inject
    EditionScreenBuilder(Provider<EditionScreen> provider) {
        this.provider = provider;
        extras = new Bundle();
    }

    public EditionScreen build() {
        EditionScreen page = provider.get();
        page.setExtras(extras);
        page.setActivityOptions(options);
        return page;
    }

    public EditionScreenBuilder withEditionId(String editionId) {
        extras.putString("editionId", editionId);

        return this;
    }

    public EditionScreenBuilder withOptions(ActivityOptionsCompat options) {
        this.options = options;

        return this;
    }
}
