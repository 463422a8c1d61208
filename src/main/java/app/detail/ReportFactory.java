/*
 * Creates a new EventDetailPresenter with its no-argument constructor on each call.
 */
package app.detail;


public final class ReportFactory {
    public static EventDetailPresenter create() {
        return new EventDetailPresenter();
    }
}
