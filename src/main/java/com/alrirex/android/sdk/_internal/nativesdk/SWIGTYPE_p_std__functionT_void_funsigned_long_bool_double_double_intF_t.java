/*
 * Keeps a native address as a plain long for handing back to native code.
 */
package com.alrirex.android.sdk._internal.nativesdk;

public class SWIGTYPE_p_std__functionT_void_funsigned_long_bool_double_double_intF_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__functionT_void_funsigned_long_bool_double_double_intF_t(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__functionT_void_funsigned_long_bool_double_double_intF_t() {
    swigCPtr = 0;
  }

  /**
   * Maps null to 0, so native calls receive a zero address instead of a NullPointerException being
   * thrown here.
   */
  public static long getCPtr(SWIGTYPE_p_std__functionT_void_funsigned_long_bool_double_double_intF_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
