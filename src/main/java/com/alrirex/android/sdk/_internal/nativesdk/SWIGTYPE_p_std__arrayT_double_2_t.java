/*
 * Passes a native address through Java unchanged; nothing here frees it, and the default instance
 * holds zero.
 */
package com.alrirex.android.sdk._internal.nativesdk;

public class SWIGTYPE_p_std__arrayT_double_2_t {
  private transient long swigCPtr;
  
  public SWIGTYPE_p_std__arrayT_double_2_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }
  
  public SWIGTYPE_p_std__arrayT_double_2_t() {
    swigCPtr = 0;
  }
  
  public static long getCPtr(SWIGTYPE_p_std__arrayT_double_2_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
}
