/*
 * Opaque wrapper that keeps a native address and returns it through getCPtr, giving zero for null.
 * It ignores the futureUse flag and never frees the address, and the default instance holds zero.
 */
package com.alrirex.android.sdk._internal.nativesdk;

public class SWIGTYPE_p_std__functionT_void_findooratlas__Region_const_R_bool_constF_t {
  private transient long swigCPtr;
  
  public SWIGTYPE_p_std__functionT_void_findooratlas__Region_const_R_bool_constF_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }
  
  public SWIGTYPE_p_std__functionT_void_findooratlas__Region_const_R_bool_constF_t() {
    swigCPtr = 0;
  }
  
  public static long getCPtr(SWIGTYPE_p_std__functionT_void_findooratlas__Region_const_R_bool_constF_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
}
