/*
 * Creates a new JobOfferDetailFragment with its no-argument constructor on each call.
 */
package app.detail;


public final class ExhibitorFactory {
    public static JobOfferDetailFragment create() {
        return new JobOfferDetailFragment();
    }
}
