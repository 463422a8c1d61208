/*
 * Provider whose get() constructs a new InfoFragmentPageItem on each call.
 */
package app.pageitems;

import javax.inject.Provider;

public final class InfoFragmentPageItemFactory implements Provider {
  @Override
  public InfoFragmentPageItem get() {
    return newInstance();
  }

  public static InfoFragmentPageItem newInstance() {
    return new InfoFragmentPageItem();
  }
}
