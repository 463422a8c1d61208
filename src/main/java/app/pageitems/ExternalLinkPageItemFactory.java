/*
 * Provider whose get() constructs a new ExternalLinkPageItem on each call.
 */
package app.pageitems;

import javax.inject.Provider;

public final class ExternalLinkPageItemFactory implements Provider {
  @Override
  public ExternalLinkPageItem get() {
    return newInstance();
  }

  public static ExternalLinkPageItem newInstance() {
    return new ExternalLinkPageItem();
  }
}
