/*
 * Holds a native array of doubles by address, freeing it in delete only when swigCMemOwn is set;
 * size, isEmpty, fill, get and set are each one alrirexJNI call.
 */
package com.alrirex.android.sdk._internal.nativesdk;

public class DoubleArray6 {
  private transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public DoubleArray6(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(DoubleArray6 obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        alrirexJNI.delete_DoubleArray6(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public DoubleArray6() {
    this(alrirexJNI.new_DoubleArray6__SWIG_0(), true);
  }

  public DoubleArray6(DoubleArray6 other) {
    // The source object is passed along with its address so it stays reachable, and its finalizer
    // cannot free the source, while the copy is made.
    this(alrirexJNI.new_DoubleArray6__SWIG_1(DoubleArray6.getCPtr(other), other), true);
  }

  public long size() {
    return alrirexJNI.DoubleArray6_size(swigCPtr, this);
  }

  public boolean isEmpty() {
    return alrirexJNI.DoubleArray6_isEmpty(swigCPtr, this);
  }

  public void fill(double u) {
    alrirexJNI.DoubleArray6_fill(swigCPtr, this, u);
  }

  public double get(int i) {
    // i reaches native code unchecked.
    return alrirexJNI.DoubleArray6_get(swigCPtr, this, i);
  }

  public void set(int i, double val) {
    alrirexJNI.DoubleArray6_set(swigCPtr, this, i, val);
  }

}
