/*
 * Static factory creating a HallListBuilder around the given fragment provider.
 */
package ui.hall;

import javax.inject.Provider;

public final class HallListBuilderFactory {

  public static HallListBuilder create(Provider<HallListFragment> instanceProvider) {
    return new HallListBuilder(instanceProvider);
  }
}
