/*
 * Keeps native transform state that maps between floor-plan geographic coordinates and AR space.
 * It can be filled from an origin, floor, heading, pitch and camera pose, copied from another
 * instance with set, and written to or restored from a ByteArray. Its conversion methods return
 * nothing, and hasValue reports whether state is present. ArSession.updateTransforms takes an
 * instance of this class.
 */
package com.alrirex.android.sdk._internal.nativesdk;

/**
 * Class to store and serialize AR transformations
 */
public class ArTransforms {
  public transient boolean swigCMemOwn;
  private transient long swigCPtr;
  
  public ArTransforms(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(ArTransforms obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @SuppressWarnings("deprecation")
  @Override
  public void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        alrirexJNI.delete_ArTransforms(swigCPtr);
      }
      
      swigCPtr = 0;
    }
  }
  
  public ArTransforms() {
    // Allocates a fresh native instance owned by this wrapper, so delete or finalize will free it.
    this(alrirexJNI.new_ArTransforms(), true);
  }
  
  public void geoToAr(Wgs84 floorPlanOrigin, int floorNo, double heading, double pitch, FloatArray16 cameraPose) {
    // Everything, including the cameraPose array, goes to native in a single call on this
    // instance's pointer.
    alrirexJNI.ArTransforms_geoToAr(swigCPtr, this, Wgs84.getCPtr(floorPlanOrigin), floorPlanOrigin, floorNo, heading, pitch, FloatArray16.getCPtr(cameraPose), cameraPose);
  }
  
  public void arToGeo(FloatArray16 arPos, Location geoPos) {
    // Returns void, unlike ArSession.arToGeo, so the caller cannot tell from the result whether
    // geoPos was written.
    alrirexJNI.ArTransforms_arToGeo__SWIG_0(swigCPtr, this, FloatArray16.getCPtr(arPos), arPos, Location.getCPtr(geoPos), geoPos);
  }
  
  public void arToGeo(float x, float y, float z, Location geoPos) {
    alrirexJNI.ArTransforms_arToGeo__SWIG_1(swigCPtr, this, x, y, z, Location.getCPtr(geoPos), geoPos);
  }
  
  public boolean hasValue() {
    return alrirexJNI.ArTransforms_hasValue(swigCPtr, this);
  }
  
  public void set(ArTransforms other) {
    // Copies through the native side into this instance; a null other is passed as pointer 0.
    alrirexJNI.ArTransforms_set(swigCPtr, this, ArTransforms.getCPtr(other), other);
  }
  
  public void serialize(ByteArray out) {
    // out is filled in place and must already be a live ByteArray.
    alrirexJNI.ArTransforms_serialize(swigCPtr, this, ByteArray.getCPtr(out), out);
  }
  
  public boolean deserialize(ByteArray in) {
    // The boolean is the native result, so false means in was not accepted and the state should
    // not be relied on.
    return alrirexJNI.ArTransforms_deserialize(swigCPtr, this, ByteArray.getCPtr(in), in);
  }

}
