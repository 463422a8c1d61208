/*
 * Creates a new PromotionDetailFragment with its no-argument constructor on each call.
 */
package app.detail;


public final class TicketFactory {
    public static PromotionDetailFragment create() {
        return new PromotionDetailFragment();
    }
}
