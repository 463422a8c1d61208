package app.detail;

import javax.inject.Provider;

public final class AgendaFactory implements Provider {
    /**
     * Static factory that returns a new page each time it is called.
     */
    public static TicketDetailPage create() {
        return new TicketDetailPage();
    }
}
