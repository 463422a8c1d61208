/*
 * Creates a new OrganizationDetailPage with its no-argument constructor on each call.
 */
package app.detail;


public final class OrganizationResponseFactory {
    public static OrganizationDetailPage create() {
        return new OrganizationDetailPage();
    }
}
