/*
 * Creates a new ProductDetailPage with its no-argument constructor on each call.
 */
package app.detail;


public final class BadgeFactory {
    public static ProductDetailPage create() {
        return new ProductDetailPage();
    }
}
