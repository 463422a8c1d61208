/*
 * Holds a native address as an opaque long handle that other classes pass back into native calls;
 * it reads and frees nothing itself.
 */
package com.alrirex.android.sdk._internal.nativesdk;

public class SWIGTYPE_p_std__functionT_void_findooratlas__Route_const_RF_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__functionT_void_findooratlas__Route_const_RF_t(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__functionT_void_findooratlas__Route_const_RF_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__functionT_void_findooratlas__Route_const_RF_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
