/*
 * Converts between geographic positions (floor-plan origin, floor number, latitude and longitude)
 * and AR positions in 16-float arrays, and accepts transform and location-accuracy updates.
 * converged reports the native result. It also acts as a factory: create, createArPOI and
 * startWayfinding each turn a returned native pointer into an owning wrapper, or into null when
 * the pointer is 0.
 */
package com.alrirex.android.sdk._internal.nativesdk;

/**
 * Session wrapper for the AR functionality
 */
public class ArSession {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
  
  public ArSession(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(ArSession obj) {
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
        alrirexJNI.delete_ArSession(swigCPtr);
      }
      
      swigCPtr = 0;
    }
  }
  
  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }
  
  public static ArSession create() {
    // There is no public no-argument constructor, so a session comes from here or from adopting an
    // existing pointer. Callers must handle the null returned for a 0 pointer.
    long cPtr = alrirexJNI.ArSession_create();
    return (cPtr == 0) ? null : new ArSession(cPtr, true);
  }
  
  public boolean geoToAr(Wgs84 origin, int floorNo, double lat, double lon, FloatArray16 arPos) {
    // The AR position is written into the caller's arPos rather than returned. The boolean is the
    // native result, so check it before reading arPos.
    return alrirexJNI.ArSession_geoToAr(swigCPtr, this, Wgs84.getCPtr(origin), origin, floorNo, lat, lon, FloatArray16.getCPtr(arPos), arPos);
  }
  
  public boolean arToGeo(FloatArray16 arPos, Location geoPos) {
    return alrirexJNI.ArSession_arToGeo__SWIG_0(swigCPtr, this, FloatArray16.getCPtr(arPos), arPos, Location.getCPtr(geoPos), geoPos);
  }
  
  public boolean arToGeo(float x, float y, float z, Location geoPos) {
    // Takes the AR position as three separate floats instead of an array, and fills geoPos the
    // same way as the array overload.
    return alrirexJNI.ArSession_arToGeo__SWIG_1(swigCPtr, this, x, y, z, Location.getCPtr(geoPos), geoPos);
  }
  
  public void updateTransforms(ArTransforms transforms) {
    alrirexJNI.ArSession_updateTransforms(swigCPtr, this, ArTransforms.getCPtr(transforms), transforms);
  }
  
  public void updateLocationAccuracy(double cov) {
    // cov is passed to native unchanged, with no range check in Java.
    alrirexJNI.ArSession_updateLocationAccuracy(swigCPtr, this, cov);
  }
  
  public boolean converged() {
    return alrirexJNI.ArSession_converged(swigCPtr, this);
  }
  
  public ArObject createArPOI(Wgs84 floorPlanOrigin, int floorNo) {
    long cPtr = alrirexJNI.ArSession_createArPOI__SWIG_0(swigCPtr, this, Wgs84.getCPtr(floorPlanOrigin), floorPlanOrigin, floorNo);
    return (cPtr == 0) ? null : new ArObject(cPtr, true);
  }
  
  public ArObject createArPOI(Wgs84 floorPlanOrigin, int floorNo, double floorX, double floorY) {
    // Same as the two-argument overload plus floorX and floorY. Each overload returns null when
    // native yields 0.
    long cPtr = alrirexJNI.ArSession_createArPOI__SWIG_1(swigCPtr, this, Wgs84.getCPtr(floorPlanOrigin), floorPlanOrigin, floorNo, floorX, floorY);
    return (cPtr == 0) ? null : new ArObject(cPtr, true);
  }
  
  public ArWayfindingSession startWayfinding(Wgs84 floorPlanOrigin, int floorNo) {
    // The returned wayfinding session owns its native object, so dropping it lets finalize free
    // it.
    long cPtr = alrirexJNI.ArSession_startWayfinding(swigCPtr, this, Wgs84.getCPtr(floorPlanOrigin), floorPlanOrigin, floorNo);
    return (cPtr == 0) ? null : new ArWayfindingSession(cPtr, true);
  }

}
