package app.detail;

import javax.inject.Provider;

public final class ReportFactory implements Provider {
    /**
     * Returns a new presenter on every call; no instance is cached or shared.
     */
    public static EventDetailPresenter create() {
        return new EventDetailPresenter();
    }
}
