package com.alrirex.android.sdk._internal;

/** Stand-in for the indoor-positioning SDK's string helper: concatenates the parts' string forms. */
public final class Strings {
  private Strings() {
  }

  public static String concat(Object... parts) {
    StringBuilder builder = new StringBuilder();
    for (Object part : parts)
      builder.append(part);
    return builder.toString();
  }
}
