/*
 * Provider whose get() constructs a new PdfPageItem on each call.
 */
package app.pageitems;

import javax.inject.Provider;

public final class PdfPageItemFactory implements Provider {
  @Override
  public PdfPageItem get() {
    return newInstance();
  }

  public static PdfPageItem newInstance() {
    return new PdfPageItem();
  }
}
