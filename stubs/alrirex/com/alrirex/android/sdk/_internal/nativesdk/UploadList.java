package com.alrirex.android.sdk._internal.nativesdk;

/** Stand-in for the indoor-positioning SDK's SWIG proxy class UploadList (its native library can't be had): holds the native pointer only. */
public class UploadList {
  private transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public UploadList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(UploadList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
