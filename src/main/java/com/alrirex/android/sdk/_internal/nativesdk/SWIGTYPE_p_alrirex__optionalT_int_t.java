/*
 * Carries a native address between native calls; it never frees it, and both a null wrapper and
 * the default constructor yield zero.
 */
package com.alrirex.android.sdk._internal.nativesdk;

public class SWIGTYPE_p_alrirex__optionalT_int_t {
  private transient long swigCPtr;
  
  public SWIGTYPE_p_alrirex__optionalT_int_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }
  
  public SWIGTYPE_p_alrirex__optionalT_int_t() {
    swigCPtr = 0;
  }
  
  public static long getCPtr(SWIGTYPE_p_alrirex__optionalT_int_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
}
