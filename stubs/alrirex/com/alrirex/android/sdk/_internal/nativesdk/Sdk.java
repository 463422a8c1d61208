package com.alrirex.android.sdk._internal.nativesdk;

/** Stand-in for the indoor-positioning SDK's SWIG class Sdk (its native library can't be had): its Config proxy only. */
public class Sdk {
  public static class Config {
    private transient long swigCPtr;
    public transient boolean swigCMemOwn;

    public Config(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public static long getCPtr(Config obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }
  }
}
