/*
 * Creates a new TicketDetailPage with its no-argument constructor on each call.
 */
package app.detail;


public final class AgendaFactory {
    public static TicketDetailPage create() {
        return new TicketDetailPage();
    }
}
