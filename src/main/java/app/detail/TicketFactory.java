package app.detail;

import javax.inject.Provider;

public final class TicketFactory implements Provider {
    /**
     * Static factory that returns a new fragment on every call.
     */
    public static PromotionDetailFragment create() {
        return new PromotionDetailFragment();
    }
}
