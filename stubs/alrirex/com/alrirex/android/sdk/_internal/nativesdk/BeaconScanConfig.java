package com.alrirex.android.sdk._internal.nativesdk;

/** Stand-in for the indoor-positioning SDK's SWIG proxy class BeaconScanConfig (its native library can't be had): holds the native pointer only. */
public class BeaconScanConfig {
  private transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public BeaconScanConfig(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(BeaconScanConfig obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
