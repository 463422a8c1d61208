/*
 * Holds a native float array by address and forwards size, isEmpty, fill, get and set to
 * alrirexJNI; arrays made by the no-argument or copy constructor are owned and freed once in
 * delete.
 */
package com.alrirex.android.sdk._internal.nativesdk;

public class FloatArray16 {
  private transient long swigCPtr;
  public transient boolean swigCMemOwn;

  /**
   * With cMemoryOwn false the array is borrowed and delete only forgets the address.
   */
  public FloatArray16(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FloatArray16 obj) {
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
        alrirexJNI.delete_FloatArray16(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public FloatArray16() {
    this(alrirexJNI.new_FloatArray16__SWIG_0(), true);
  }

  public FloatArray16(FloatArray16 other) {
    this(alrirexJNI.new_FloatArray16__SWIG_1(FloatArray16.getCPtr(other), other), true);
  }

  public long size() {
    return alrirexJNI.FloatArray16_size(swigCPtr, this);
  }

  public boolean isEmpty() {
    return alrirexJNI.FloatArray16_isEmpty(swigCPtr, this);
  }

  public void fill(float u) {
    alrirexJNI.FloatArray16_fill(swigCPtr, this, u);
  }

  public float get(int i) {
    // No index check in Java; i reaches native code unchanged.
    return alrirexJNI.FloatArray16_get(swigCPtr, this, i);
  }

  public void set(int i, float val) {
    alrirexJNI.FloatArray16_set(swigCPtr, this, i, val);
  }

}
