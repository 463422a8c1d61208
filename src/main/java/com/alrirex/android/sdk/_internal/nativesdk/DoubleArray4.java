/*
 * Pairs a native array address with an ownership flag: the no-argument and copy constructors
 * allocate through alrirexJNI and own the result, while the two-argument constructor wraps an
 * address as given.
 */
package com.alrirex.android.sdk._internal.nativesdk;

/**
 * Java handle to a native array of doubles. Every method forwards the stored address to
 * alrirexJNI, and nothing is cached in Java.
 */
public class DoubleArray4 {
  private transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public DoubleArray4(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper yields address 0, so native calls can receive a missing array.
   */
  public static long getCPtr(DoubleArray4 obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * Runs at most one free: e.g. an explicit delete frees and zeroes the address, so the later
   * finalizer call finds 0 and does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        alrirexJNI.delete_DoubleArray4(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public DoubleArray4() {
    this(alrirexJNI.new_DoubleArray4__SWIG_0(), true);
  }

  public DoubleArray4(DoubleArray4 other) {
    this(alrirexJNI.new_DoubleArray4__SWIG_1(DoubleArray4.getCPtr(other), other), true);
  }

  public long size() {
    return alrirexJNI.DoubleArray4_size(swigCPtr, this);
  }

  public boolean isEmpty() {
    return alrirexJNI.DoubleArray4_isEmpty(swigCPtr, this);
  }

  public void fill(double u) {
    alrirexJNI.DoubleArray4_fill(swigCPtr, this, u);
  }

  public double get(int i) {
    return alrirexJNI.DoubleArray4_get(swigCPtr, this, i);
  }

  public void set(int i, double val) {
    alrirexJNI.DoubleArray4_set(swigCPtr, this, i, val);
  }

}
