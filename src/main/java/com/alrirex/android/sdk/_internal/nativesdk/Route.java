/*
 * Wraps a native route: a list of legs plus an error code, where each leg runs between two points
 * that carry a coordinate, a floor and a node index. Route, Point and Leg each hold a native
 * address and free it in delete only when they own it. Objects made by the no-argument
 * constructors own theirs, while anything a getter returns borrows memory inside its parent. The
 * views from Route.getLegs and from Leg.getBegin and getEnd therefore go stale once the Route or
 * Leg that owns them is deleted. Error maps native integer codes to named constants.
 */
package com.alrirex.android.sdk._internal.nativesdk;

public class Route {
  private transient long swigCPtr;
  public transient boolean swigCMemOwn;
  
  public Route(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(Route obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @Override
  public void finalize() {
    delete();
  }
  
  /**
   * Synchronized, with the flag cleared before the native free, so the finalizer and an explicit
   * call cannot free twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        alrirexJNI.delete_Route(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public static final class Error {
    /**
     * Numbered in declaration order: NO_ERROR is 0, ROUTING_FAILED is 1 and GRAPH_NOT_AVAILABLE is
     * 2.
     */
    public final static Route.Error NO_ERROR = new Route.Error("NO_ERROR");
    public final static Route.Error ROUTING_FAILED = new Route.Error("ROUTING_FAILED");
    public final static Route.Error GRAPH_NOT_AVAILABLE = new Route.Error("GRAPH_NOT_AVAILABLE");
    
    public final int swigValue() {
      return swigValue;
    }
    
    @Override public String toString() {
      return swigName;
    }
    
    public static Route.Error swigToEnum(int swigValue) {
      // The direct array lookup works because each value equals its position, so 2 returns
      // GRAPH_NOT_AVAILABLE. An unmatched value falls through the scan and throws
      // IllegalArgumentException.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (Route.Error swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Route.Error.class + " with value " + swigValue);
    }
    
    private Error(String swigName) {
      this.swigName = swigName;
      swigValue = swigNext++;
    }
    
    private Error(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }
    
    private Error(String swigName, Route.Error swigEnum) {
      this.swigName = swigName;
      swigValue = swigEnum.swigValue;
      swigNext = swigValue+1;
    }
    
    /**
     * Must list the constants in numbering order for the direct lookup in swigToEnum.
     */
    private static Route.Error[] swigValues = { NO_ERROR, ROUTING_FAILED, GRAPH_NOT_AVAILABLE };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }
  
  /**
   * A route vertex whose fields live in native memory; each getter and setter crosses into native
   * code instead of caching the value in Java.
   */
  public static class Point {
    private transient long swigCPtr;
    public transient boolean swigCMemOwn;
    
    public Point(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }
    
    public static long getCPtr(Route.Point obj) {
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
          alrirexJNI.delete_Route_Point(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
    
    public Wgs84 getCoordinate() {
      long cPtr = alrirexJNI.Route_Point_coordinate_get(swigCPtr, this);
      // The Wgs84 borrows memory inside this point and is valid only while the point is.
      return (cPtr == 0) ? null : new Wgs84(cPtr, false);
    }
    
    public void setCoordinate(Wgs84 value) {
      // Passes both the address and the wrapper; a null value becomes address zero.
      alrirexJNI.Route_Point_coordinate_set(swigCPtr, this, Wgs84.getCPtr(value), value);
    }
    
    public int getFloor() {
      return alrirexJNI.Route_Point_floor_get(swigCPtr, this);
    }
    
    public void setFloor(int value) {
      alrirexJNI.Route_Point_floor_set(swigCPtr, this, value);
    }
    
    public int getNodeIndex() {
      return alrirexJNI.Route_Point_nodeIndex_get(swigCPtr, this);
    }
    
    public void setNodeIndex(int value) {
      alrirexJNI.Route_Point_nodeIndex_set(swigCPtr, this, value);
    }
    
    public Point() {
      this(alrirexJNI.new_Route_Point(), true);
    }
    
  }
  
  /**
   * A route segment between two Points, with an edge index, a direction and a length that are read
   * live from native memory.
   */
  public static class Leg {
    private transient long swigCPtr;
    public transient boolean swigCMemOwn;
    
    public Leg(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }
    
    public static long getCPtr(Route.Leg obj) {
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
          alrirexJNI.delete_Route_Leg(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
    
    public int getEdgeIndex() {
      return alrirexJNI.Route_Leg_edgeIndex_get(swigCPtr, this);
    }
    
    public void setEdgeIndex(int value) {
      alrirexJNI.Route_Leg_edgeIndex_set(swigCPtr, this, value);
    }
    
    public double getDirection() {
      return alrirexJNI.Route_Leg_direction_get(swigCPtr, this);
    }
    
    public void setDirection(double value) {
      alrirexJNI.Route_Leg_direction_set(swigCPtr, this, value);
    }
    
    public double getLength() {
      return alrirexJNI.Route_Leg_length_get(swigCPtr, this);
    }
    
    public void setLength(double value) {
      alrirexJNI.Route_Leg_length_set(swigCPtr, this, value);
    }
    
    public Point getBegin() {
      long cPtr = alrirexJNI.Route_Leg_begin_get(swigCPtr, this);
      // Returns a borrowed Point; deleting it frees nothing, and it goes stale when this leg is
      // freed.
      return (cPtr == 0) ? null : new Point(cPtr, false);
    }
    
    public void setBegin(Point value) {
      alrirexJNI.Route_Leg_begin_set(swigCPtr, this, Point.getCPtr(value), value);
    }
    
    public Point getEnd() {
      long cPtr = alrirexJNI.Route_Leg_end_get(swigCPtr, this);
      return (cPtr == 0) ? null : new Point(cPtr, false);
    }
    
    public void setEnd(Point value) {
      alrirexJNI.Route_Leg_end_set(swigCPtr, this, Point.getCPtr(value), value);
    }
    
    public Leg() {
      this(alrirexJNI.new_Route_Leg(), true);
    }
    
  }
  
  public RouteLegList getLegs() {
    long cPtr = alrirexJNI.Route_legs_get(swigCPtr, this);
    // The list does not own its address, so deleting it leaves this route's legs in place.
    return (cPtr == 0) ? null : new RouteLegList(cPtr, false);
  }
  
  public void setLegs(RouteLegList value) {
    alrirexJNI.Route_legs_set(swigCPtr, this, RouteLegList.getCPtr(value), value);
  }
  
  public Route.Error getError() {
    // Throws IllegalArgumentException if native code reports a code outside 0 to 2.
    return Route.Error.swigToEnum(alrirexJNI.Route_error_get(swigCPtr, this));
  }
  
  public void setError(Route.Error value) {
    // value must be non-null, because swigValue() is called on it.
    alrirexJNI.Route_error_set(swigCPtr, this, value.swigValue());
  }
  
  public Route() {
    // Allocates a new native route and takes ownership of it.
    this(alrirexJNI.new_Route(), true);
  }
  
}
