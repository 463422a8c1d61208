/*
 * Wraps a native region record behind the raw address in swigCPtr and reads or writes its floor
 * plan, venue, geofence and type through calls into the native bridge. A Region made with the
 * no-argument constructor owns its native memory and frees it in delete, which finalize also
 * calls. One built from an existing pointer with cMemoryOwn false only borrows that memory. The
 * getters for nested records return new non-owning wrappers around memory inside this record, so
 * those wrappers must not be used after this Region is deleted. The nested Type class maps native
 * integer codes to named constants.
 */
package com.alrirex.android.sdk._internal.nativesdk;

public class Region {
  /**
   * Address of the native object; zero means there is no object or it was already released.
   */
  private transient long swigCPtr;
  /**
   * When true, delete must free the native object; borrowed wrappers leave it false.
   */
  public transient boolean swigCMemOwn;
  
  public Region(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(Region obj) {
    // A null wrapper maps to address zero, which is what the setters pass to native code for a
    // null argument.
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @Override
  public void finalize() {
    delete();
  }
  
  /**
   * Synchronized so that an explicit delete and the finalizer cannot free the same native object
   * twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before the native free, so a repeated call skips the free.
        swigCMemOwn = false;
        alrirexJNI.delete_Region(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public static final class Type {
    /**
     * Each constant takes the next value of swigNext in declaration order, so FLOOR_PLAN is 0,
     * VENUE is 1 and GEOFENCE is 2.
     */
    public final static Region.Type FLOOR_PLAN = new Region.Type("FLOOR_PLAN");
    public final static Region.Type VENUE = new Region.Type("VENUE");
    public final static Region.Type GEOFENCE = new Region.Type("GEOFENCE");
    
    public final int swigValue() {
      return swigValue;
    }
    
    @Override public String toString() {
      return swigName;
    }
    
    public static Region.Type swigToEnum(int swigValue) {
      // Because the values equal their array positions, 1 is found directly as VENUE. A value with
      // no match, such as 3 or -1, falls through the scan and throws.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (Region.Type swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Region.Type.class + " with value " + swigValue);
    }
    
    private Type(String swigName) {
      this.swigName = swigName;
      swigValue = swigNext++;
    }
    
    private Type(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }
    
    private Type(String swigName, Region.Type swigEnum) {
      this.swigName = swigName;
      swigValue = swigEnum.swigValue;
      swigNext = swigValue+1;
    }
    
    /**
     * Order must match the numbering for the direct lookup in swigToEnum to hit.
     */
    private static Region.Type[] swigValues = { FLOOR_PLAN, VENUE, GEOFENCE };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }
  
  public FloorPlan getFloorPlan() {
    long cPtr = alrirexJNI.Region_floorPlan_get(swigCPtr, this);
    // The FloorPlan does not own its address, so deleting it never frees memory held by this
    // Region.
    return (cPtr == 0) ? null : new FloorPlan(cPtr, false);
  }
  
  public void setFloorPlan(FloorPlan value) {
    // The wrapper is passed along with its address, so it stays reachable for the whole native
    // call; null becomes address zero.
    alrirexJNI.Region_floorPlan_set(swigCPtr, this, FloorPlan.getCPtr(value), value);
  }
  
  public Geofence getGeofence() {
    long cPtr = alrirexJNI.Region_geofence_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Geofence(cPtr, false);
  }
  
  public void setGeofence(Geofence value) {
    alrirexJNI.Region_geofence_set(swigCPtr, this, Geofence.getCPtr(value), value);
  }
  
  public Venue getVenue() {
    long cPtr = alrirexJNI.Region_venue_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Venue(cPtr, false);
  }
  
  public void setVenue(Venue value) {
    alrirexJNI.Region_venue_set(swigCPtr, this, Venue.getCPtr(value), value);
  }
  
  public Region.Type getType() {
    // Throws IllegalArgumentException if native code reports a code outside 0 to 2.
    return Region.Type.swigToEnum(alrirexJNI.Region_type_get(swigCPtr, this));
  }
  
  public void setType(Region.Type value) {
    // value must not be null, since swigValue() is called on it.
    alrirexJNI.Region_type_set(swigCPtr, this, value.swigValue());
  }
  
  public Region() {
    // Allocates a fresh native Region and takes ownership, so delete or finalize will free it.
    this(alrirexJNI.new_Region(), true);
  }
  
}
