package app.detail;

import androidx.annotation.NonNull;

import app.pages.PageItemBuilder;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Builder to create an {@link OrganizationDetailPage}.
 */
public class OrganizationRequestBuilder
    extends PageItemBuilder<OrganizationRequestBuilder, OrganizationDetailPage> {
    /**
     * Stays null until withOrganizationId is called, and build() rejects null.
     */
    private String organizationId;

    @Inject
    OrganizationRequestBuilder(Provider<OrganizationDetailPage> pageProvider) {
        super(pageProvider);
    }

    @NonNull
    @Override
    public OrganizationDetailPage build() {
        // The id is checked before super.build(), so no page is taken from the provider when it is
        // missing. An empty string still passes.
        if (organizationId == null) {
            throw new IllegalArgumentException("organizationId must be set");
        }

        OrganizationDetailPage organizationDetailPage = super.build();
        organizationDetailPage.showOrganization(organizationId);
        return organizationDetailPage;
    }

    /**
     * Required. Sets the id of the organization {@link OrganizationDetailPage} is displaying.
     *
     * @param organizationId the id of the organization
     * @return this builder, for chaining calls
     */
    public OrganizationRequestBuilder withOrganizationId(String organizationId) {
        this.organizationId = organizationId;
        return this;
    }
}
