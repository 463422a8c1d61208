package app.detail;

import javax.inject.Provider;

public final class SpeakerFactory implements Provider {
    /**
     * Static factory that returns a new page instance on every call.
     */
    public static TrademarkPage create() {
        return new TrademarkPage();
    }
}
