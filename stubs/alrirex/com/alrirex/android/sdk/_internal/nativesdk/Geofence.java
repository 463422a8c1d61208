package com.alrirex.android.sdk._internal.nativesdk;

/** Stand-in for the indoor-positioning SDK's SWIG proxy class Geofence (its native library can't be had): holds the native pointer only. */
public class Geofence {
  private transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public Geofence(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Geofence obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
