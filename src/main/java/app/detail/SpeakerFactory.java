/*
 * Creates a new TrademarkPage with its no-argument constructor on each call.
 */
package app.detail;


public final class SpeakerFactory {
    public static TrademarkPage create() {
        return new TrademarkPage();
    }
}
