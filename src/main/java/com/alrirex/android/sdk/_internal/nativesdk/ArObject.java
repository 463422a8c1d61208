/*
 * Holds a native pointer plus an ownership flag and forwards model-matrix, camera-matrix and
 * occlusion calls to alrirexJNI with that pointer. delete frees the native object only while the
 * flag is set, and swigSetCMemOwn lets a caller hand ownership over or take it back.
 */
package com.alrirex.android.sdk._internal.nativesdk;

public class ArObject {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
  
  public ArObject(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(ArObject obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @SuppressWarnings("deprecation")
  @Override
  public void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    // Clearing the flag before the native delete and zeroing the pointer afterwards make repeat
    // calls do nothing, such as finalize after an explicit delete.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        alrirexJNI.delete_ArObject(swigCPtr);
      }
      
      swigCPtr = 0;
    }
  }
  
  public boolean getModelMatrix(FloatArray16 matrix) {
    return alrirexJNI.ArObject_getModelMatrix(swigCPtr, this, FloatArray16.getCPtr(matrix), matrix);
  }
  
  public void setCameraMatrix(FloatArray16 matrix) {
    alrirexJNI.ArObject_setCameraMatrix(swigCPtr, this, FloatArray16.getCPtr(matrix), matrix);
  }
  
  public void setOccluded(boolean occluded) {
    alrirexJNI.ArObject_setOccluded(swigCPtr, this, occluded);
  }
  
  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

}
