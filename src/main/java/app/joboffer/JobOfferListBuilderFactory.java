/*
 * Provider that makes a new JobOfferListBuilder on every get, handing it the JobOfferList provider
 * given at construction. newInstance does the same from a static call.
 */
package app.joboffer;

import javax.inject.Provider;

public final class JobOfferListBuilderFactory
        implements Provider<JobOfferListBuilder> {
  private final Provider<JobOfferList> jobOfferListProvider;

  public JobOfferListBuilderFactory(Provider<JobOfferList> jobOfferListProvider) {
    this.jobOfferListProvider = jobOfferListProvider;
  }

  @Override
  public JobOfferListBuilder get() {
    return newInstance(jobOfferListProvider);
  }

  public static JobOfferListBuilder newInstance(Provider<JobOfferList> provider) {
    return new JobOfferListBuilder(provider);
  }
}
