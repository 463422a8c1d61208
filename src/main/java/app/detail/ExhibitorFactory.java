package app.detail;

import javax.inject.Provider;

public final class ExhibitorFactory implements Provider {
    /**
     * Each call creates a separate fragment; callers never share one instance.
     */
    public static JobOfferDetailFragment create() {
        return new JobOfferDetailFragment();
    }
}
