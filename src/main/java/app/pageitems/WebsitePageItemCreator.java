/*
 * Provider whose get() constructs a new WebsitePageItem on every call.
 */
package app.pageitems;

import javax.inject.Provider;

public final class WebsitePageItemCreator implements Provider {
  @Override
  public WebsitePageItem get() {
    return newInstance();
  }

  public static WebsitePageItem newInstance() {
    return new WebsitePageItem();
  }
}
