package app.detail;

import javax.inject.Provider;

public final class ContactFactory implements Provider {
    /**
     * Each call builds a new fragment; nothing is reused between calls.
     */
    public static NewsDetailFragment create() {
        return new NewsDetailFragment();
    }
}
