package app.detail;

import javax.inject.Provider;

public final class OrganizationResponseFactory implements Provider {
    /**
     * Returns a new page on each call; the builder sets its organization id afterwards.
     */
    public static OrganizationDetailPage create() {
        return new OrganizationDetailPage();
    }
}
