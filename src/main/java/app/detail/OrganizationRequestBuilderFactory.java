/*
 * Creates an OrganizationRequestBuilder with the given page provider, reaching its package-private
 * constructor from the same package.
 */
package app.detail;

import javax.inject.Provider;

public final class OrganizationRequestBuilderFactory {
    public static OrganizationRequestBuilder create(
        Provider<OrganizationDetailPage> pageProvider) {
        return new OrganizationRequestBuilder(pageProvider);
    }
}
