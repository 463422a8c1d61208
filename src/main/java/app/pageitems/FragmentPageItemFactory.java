/*
 * Provider whose get() constructs a new FragmentPageItem on each call.
 */
package app.pageitems;

import javax.inject.Provider;

public final class FragmentPageItemFactory implements Provider {
  @Override
  public FragmentPageItem get() {
    return newInstance();
  }

  public static FragmentPageItem newInstance() {
    return new FragmentPageItem();
  }
}
