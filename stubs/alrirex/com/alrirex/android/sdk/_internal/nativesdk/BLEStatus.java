package com.alrirex.android.sdk._internal.nativesdk;

/** Stand-in for the indoor-positioning SDK's SWIG proxy class BLEStatus (its native library can't be had): holds the native pointer only. */
public class BLEStatus {
  private transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public BLEStatus(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(BLEStatus obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
