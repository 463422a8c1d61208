/*
 * Opaque native address holder with no release logic; getCPtr returns zero for a null wrapper.
 */
package com.alrirex.android.sdk._internal.nativesdk;

public class SWIGTYPE_p_float {
  private transient long swigCPtr;
  
  public SWIGTYPE_p_float(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }
  
  public SWIGTYPE_p_float() {
    swigCPtr = 0;
  }
  
  public static long getCPtr(SWIGTYPE_p_float obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
}
