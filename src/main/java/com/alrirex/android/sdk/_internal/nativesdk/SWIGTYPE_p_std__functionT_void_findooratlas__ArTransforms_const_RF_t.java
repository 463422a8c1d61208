/*
 * Stores a native address and returns it through getCPtr, where null gives zero. It does no
 * freeing, the futureUse flag is unused, and the no-argument form holds zero.
 */
package com.alrirex.android.sdk._internal.nativesdk;

public class SWIGTYPE_p_std__functionT_void_findooratlas__ArTransforms_const_RF_t {
  private transient long swigCPtr;
  
  public SWIGTYPE_p_std__functionT_void_findooratlas__ArTransforms_const_RF_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }
  
  public SWIGTYPE_p_std__functionT_void_findooratlas__ArTransforms_const_RF_t() {
    swigCPtr = 0;
  }
  
  public static long getCPtr(SWIGTYPE_p_std__functionT_void_findooratlas__ArTransforms_const_RF_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
}
