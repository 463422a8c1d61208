/*
 * Opaque long handle to native memory; the no-argument form holds 0, which getCPtr also returns
 * for a null wrapper, so callers get the same value either way.
 */
package com.alrirex.android.sdk._internal.nativesdk;

public class SWIGTYPE_p_std__functionT_void_fstd__arrayT_double_4_t_const_RF_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__functionT_void_fstd__arrayT_double_4_t_const_RF_t(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__functionT_void_fstd__arrayT_double_4_t_const_RF_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__functionT_void_fstd__arrayT_double_4_t_const_RF_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
