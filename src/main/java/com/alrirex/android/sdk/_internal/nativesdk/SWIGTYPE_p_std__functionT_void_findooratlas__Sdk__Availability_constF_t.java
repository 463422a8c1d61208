/*
 * Carries a native address as an opaque long handle for passing into native calls.
 */
package com.alrirex.android.sdk._internal.nativesdk;

public class SWIGTYPE_p_std__functionT_void_findooratlas__Sdk__Availability_constF_t {
  private transient long swigCPtr;

  /**
   * The ownership flag is ignored, and the class has no release method.
   */
  public SWIGTYPE_p_std__functionT_void_findooratlas__Sdk__Availability_constF_t(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__functionT_void_findooratlas__Sdk__Availability_constF_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__functionT_void_findooratlas__Sdk__Availability_constF_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
