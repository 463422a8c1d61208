/*
 * Provider whose get() constructs a new ProfileInterestsPageItem on each call.
 */
package app.pageitems;

import javax.inject.Provider;

public final class ProfileInterestsPageItemFactory implements Provider {
  @Override
  public ProfileInterestsPageItem get() {
    return newInstance();
  }

  public static ProfileInterestsPageItem newInstance() {
    return new ProfileInterestsPageItem();
  }
}
