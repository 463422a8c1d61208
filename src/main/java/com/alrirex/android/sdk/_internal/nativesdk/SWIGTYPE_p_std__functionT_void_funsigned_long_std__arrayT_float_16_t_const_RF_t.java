/*
 * Opaque wrapper around a native address stored as a long; it has no accessors beyond getCPtr and
 * never frees what it points to.
 */
package com.alrirex.android.sdk._internal.nativesdk;

public class SWIGTYPE_p_std__functionT_void_funsigned_long_std__arrayT_float_16_t_const_RF_t {
  private transient long swigCPtr;

  /**
   * cMemoryOwn is accepted but not stored.
   */
  public SWIGTYPE_p_std__functionT_void_funsigned_long_std__arrayT_float_16_t_const_RF_t(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__functionT_void_funsigned_long_std__arrayT_float_16_t_const_RF_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__functionT_void_funsigned_long_std__arrayT_float_16_t_const_RF_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
