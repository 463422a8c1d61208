/*
 * Wraps a native wayfinding session, such as the one ArSession.startWayfinding returns.
 * updateRoute feeds it a Route, getWaypoints fills a caller-supplied ArRoute, and getArrow and
 * getTarget return ArObject wrappers, or null for a 0 pointer.
 */
package com.alrirex.android.sdk._internal.nativesdk;

public class ArWayfindingSession {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
  
  public ArWayfindingSession(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(ArWayfindingSession obj) {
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
        alrirexJNI.delete_ArWayfindingSession(swigCPtr);
      }
      
      swigCPtr = 0;
    }
  }
  
  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }
  
  public void updateRoute(Route val) {
    alrirexJNI.ArWayfindingSession_updateRoute(swigCPtr, this, Route.getCPtr(val), val);
  }
  
  public boolean getWaypoints(ArRoute path) {
    // path is filled in place rather than returned. The boolean is the native result, so read path
    // only when it is true.
    return alrirexJNI.ArWayfindingSession_getWaypoints(swigCPtr, this, ArRoute.getCPtr(path), path);
  }
  
  public ArObject getArrow() {
    // Each call builds a new owning wrapper, so two calls give two ArObject instances whose delete
    // or finalize each call delete_ArObject.
    long cPtr = alrirexJNI.ArWayfindingSession_getArrow(swigCPtr, this);
    return (cPtr == 0) ? null : new ArObject(cPtr, true);
  }
  
  public ArObject getTarget() {
    // A 0 pointer from native becomes null here, so callers must check before using the target.
    long cPtr = alrirexJNI.ArWayfindingSession_getTarget(swigCPtr, this);
    return (cPtr == 0) ? null : new ArObject(cPtr, true);
  }

}
