package com.alrirex.android.sdk._internal.nativesdk;

/** Stand-in for the indoor-positioning SDK's SWIG proxy class Wgs84 (its native library can't be had): holds the native pointer only. */
public class Wgs84 {
  private transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public Wgs84(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Wgs84 obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
