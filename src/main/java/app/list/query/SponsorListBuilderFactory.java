/*
 * Static factory that wraps the given fragment provider in a new SponsorListBuilder.
 */
package app.list.query;

import javax.inject.Provider;

public final class SponsorListBuilderFactory {
  public static SponsorListBuilder create(Provider<SponsorListFragment> fragmentProvider) {
    return new SponsorListBuilder(fragmentProvider);
  }
}
