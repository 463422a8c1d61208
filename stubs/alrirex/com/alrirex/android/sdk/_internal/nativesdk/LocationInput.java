package com.alrirex.android.sdk._internal.nativesdk;

/** Stand-in for the indoor-positioning SDK's SWIG class LocationInput (its native library can't be had): its Source enum only. */
public class LocationInput {
  public enum Source {
    ;

    public final int swigValue() {
      return ordinal();
    }
  }
}
