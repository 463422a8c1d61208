/*
 * Provider whose get() constructs a new ContentPageItem on each call.
 */
package app.pageitems;

import javax.inject.Provider;

public final class ContentPageItemFactory implements Provider {
  @Override
  public ContentPageItem get() {
    return newInstance();
  }

  public static ContentPageItem newInstance() {
    return new ContentPageItem();
  }
}
