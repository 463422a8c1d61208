/*
 * Provider whose get() constructs a new TwitterPageItem on each call.
 */
package app.pageitems;

import javax.inject.Provider;

public final class TwitterPageItemFactory implements Provider {
  @Override
  public TwitterPageItem get() {
    return newInstance();
  }

  public static TwitterPageItem newInstance() {
    return new TwitterPageItem();
  }
}
