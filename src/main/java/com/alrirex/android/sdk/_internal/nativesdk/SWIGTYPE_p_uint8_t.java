/*
 * Opaque long handle to a native address; getCPtr maps a null wrapper to 0.
 */
package com.alrirex.android.sdk._internal.nativesdk;

public class SWIGTYPE_p_uint8_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_uint8_t(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_uint8_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_uint8_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
