/*
 * Holds an opaque native address as a long so it can be passed between native calls; construction
 * and lookup never touch the pointed-to data.
 */
package com.alrirex.android.sdk._internal.nativesdk;

public class SWIGTYPE_p_std__unordered_setT_std__string_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__unordered_setT_std__string_t(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__unordered_setT_std__string_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__unordered_setT_std__string_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
