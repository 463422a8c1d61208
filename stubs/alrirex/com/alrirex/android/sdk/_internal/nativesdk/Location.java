package com.alrirex.android.sdk._internal.nativesdk;

/** Stand-in for the indoor-positioning SDK's SWIG proxy class Location (its native library can't be had): holds the native pointer only. */
public class Location {
  private transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public Location(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Location obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
