/*
 * Creates a new NewsDetailFragment with its no-argument constructor on each call.
 */
package app.detail;


public final class ContactFactory {
    public static NewsDetailFragment create() {
        return new NewsDetailFragment();
    }
}
