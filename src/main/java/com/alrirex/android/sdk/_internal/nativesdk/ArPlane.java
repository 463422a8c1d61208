/*
 * Wraps a native plane record with a center (x, y, z) and extents along x and z, each field read
 * and written through its own pair of alrirexJNI calls on the stored pointer. The no-argument
 * constructor allocates a new native record and owns it, while the pointer constructor adopts an
 * existing one with whatever ownership the caller gives.
 */
package com.alrirex.android.sdk._internal.nativesdk;

public class ArPlane {
  /**
   * Public here, unlike in ArObject, so any caller can flip who frees the native record; delete
   * reads it before deciding whether to call delete_ArPlane.
   */
  public transient boolean swigCMemOwn;
  private transient long swigCPtr;
  
  public ArPlane(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(ArPlane obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @SuppressWarnings("deprecation")
  @Override
  public void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      // A non-owning wrapper, such as one returned by ArPlaneList.get, skips the native delete and
      // only forgets its pointer.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        alrirexJNI.delete_ArPlane(swigCPtr);
      }
      
      swigCPtr = 0;
    }
  }
  
  public ArPlane() {
    // Chains to the pointer constructor with ownership true, so this plane's delete or finalize
    // frees the record it allocated.
    this(alrirexJNI.new_ArPlane(), true);
  }
  
  public float getCenterX() {
    return alrirexJNI.ArPlane_centerX_get(swigCPtr, this);
  }
  
  public void setCenterX(float value) {
    alrirexJNI.ArPlane_centerX_set(swigCPtr, this, value);
  }
  
  public float getCenterY() {
    return alrirexJNI.ArPlane_centerY_get(swigCPtr, this);
  }
  
  public void setCenterY(float value) {
    alrirexJNI.ArPlane_centerY_set(swigCPtr, this, value);
  }
  
  public float getCenterZ() {
    return alrirexJNI.ArPlane_centerZ_get(swigCPtr, this);
  }
  
  public void setCenterZ(float value) {
    alrirexJNI.ArPlane_centerZ_set(swigCPtr, this, value);
  }
  
  public float getExtentX() {
    return alrirexJNI.ArPlane_extentX_get(swigCPtr, this);
  }
  
  public void setExtentX(float value) {
    alrirexJNI.ArPlane_extentX_set(swigCPtr, this, value);
  }
  
  public float getExtentZ() {
    return alrirexJNI.ArPlane_extentZ_get(swigCPtr, this);
  }
  
  public void setExtentZ(float value) {
    alrirexJNI.ArPlane_extentZ_set(swigCPtr, this, value);
  }

}
