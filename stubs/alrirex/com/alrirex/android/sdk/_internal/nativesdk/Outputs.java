package com.alrirex.android.sdk._internal.nativesdk;

/** Stand-in for the indoor-positioning SDK's SWIG director base Outputs (its native library can't be had): pointer and ownership of the base part. */
public class Outputs {
  private transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public Outputs(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Outputs obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        alrirexJNI.delete_Outputs(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
}
