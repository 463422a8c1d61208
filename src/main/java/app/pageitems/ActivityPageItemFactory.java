/*
 * Provider whose get() returns a newly constructed ActivityPageItem on each call.
 */
package app.pageitems;

import javax.inject.Provider;

public final class ActivityPageItemFactory implements Provider {
  @Override
  public ActivityPageItem get() {
    return newInstance();
  }

  public static ActivityPageItem newInstance() {
    return new ActivityPageItem();
  }
}
