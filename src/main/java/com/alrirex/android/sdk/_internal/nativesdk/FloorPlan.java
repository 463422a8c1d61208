/*
 * Wraps a native floor plan record: id, name, floor number, image URL, image width and height, an
 * optional altitude and two DoubleArray6 values, plus native methods that take Wgs84 points, pixel
 * arrays or scalar values. Nested OptionalFloat and Rect wrap sub-records with the same
 * address-and-ownership scheme. Struct getters return non-owning wrappers over the record's
 * fields, and void methods such as getMapRect can only hand back results through the objects
 * passed in.
 */
package com.alrirex.android.sdk._internal.nativesdk;

public class FloorPlan {
  /**
   * Native floor plan address; zero after delete.
   */
  private transient long swigCPtr;
  /**
   * When true, delete frees the record; cleared first so it is freed at most once.
   */
  public transient boolean swigCMemOwn;

  public FloorPlan(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FloorPlan obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * Repeat calls, including the finalizer after an explicit delete, see a zero address and skip
   * the free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        alrirexJNI.delete_FloorPlan(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setId(String value) {
    alrirexJNI.FloorPlan_id_set(swigCPtr, this, value);
  }

  public String getId() {
    return alrirexJNI.FloorPlan_id_get(swigCPtr, this);
  }

  public void setName(String value) {
    alrirexJNI.FloorPlan_name_set(swigCPtr, this, value);
  }

  public String getName() {
    return alrirexJNI.FloorPlan_name_get(swigCPtr, this);
  }

  public void setFloorNumber(int value) {
    alrirexJNI.FloorPlan_floorNumber_set(swigCPtr, this, value);
  }

  public int getFloorNumber() {
    return alrirexJNI.FloorPlan_floorNumber_get(swigCPtr, this);
  }

  public void setImageUrl(String value) {
    alrirexJNI.FloorPlan_imageUrl_set(swigCPtr, this, value);
  }

  public String getImageUrl() {
    return alrirexJNI.FloorPlan_imageUrl_get(swigCPtr, this);
  }

  /**
   * Pairs a hasValue flag with a float value in one native sub-record.
   */
  public static class OptionalFloat {
    private transient long swigCPtr;
    public transient boolean swigCMemOwn;

    public OptionalFloat(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public static long getCPtr(OptionalFloat obj) {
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
          alrirexJNI.delete_FloorPlan_OptionalFloat(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public void setHasValue(boolean value) {
      alrirexJNI.FloorPlan_OptionalFloat_hasValue_set(swigCPtr, this, value);
    }

    public boolean getHasValue() {
      return alrirexJNI.FloorPlan_OptionalFloat_hasValue_get(swigCPtr, this);
    }

    public void setValue(float value) {
      alrirexJNI.FloorPlan_OptionalFloat_value_set(swigCPtr, this, value);
    }

    /**
     * Reads the value without consulting hasValue; Java does not check the flag, so any check of
     * getHasValue is the caller's.
     */
    public float getValue() {
      return alrirexJNI.FloorPlan_OptionalFloat_value_get(swigCPtr, this);
    }

    public OptionalFloat() {
      // Allocates an owned sub-record, unlike the non-owning one getFloorAltitude returns.
      this(alrirexJNI.new_FloorPlan_OptionalFloat(), true);
    }

  }

  public void setFloorAltitude(OptionalFloat value) {
    // A null value passes address 0; value is passed too so it stays reachable during the call.
    alrirexJNI.FloorPlan_floorAltitude_set(swigCPtr, this, OptionalFloat.getCPtr(value), value);
  }

  public OptionalFloat getFloorAltitude() {
    long cPtr = alrirexJNI.FloorPlan_floorAltitude_get(swigCPtr, this);
    // The returned OptionalFloat does not own its memory, so its delete only zeroes its own
    // address.
    return (cPtr == 0) ? null : new OptionalFloat(cPtr, false);
  }

  public void setImageWidth(long value) {
    alrirexJNI.FloorPlan_imageWidth_set(swigCPtr, this, value);
  }

  public long getImageWidth() {
    return alrirexJNI.FloorPlan_imageWidth_get(swigCPtr, this);
  }

  public void setImageHeight(long value) {
    alrirexJNI.FloorPlan_imageHeight_set(swigCPtr, this, value);
  }

  public long getImageHeight() {
    return alrirexJNI.FloorPlan_imageHeight_get(swigCPtr, this);
  }

  public void setWgsToPixel(DoubleArray6 value) {
    // Passes the array's address and the array; null becomes address 0.
    alrirexJNI.FloorPlan_wgsToPixel_set(swigCPtr, this, DoubleArray6.getCPtr(value), value);
  }

  public DoubleArray6 getWgsToPixel() {
    long cPtr = alrirexJNI.FloorPlan_wgsToPixel_get(swigCPtr, this);
    // Non-owning wrapper; a 0 address from native code yields null.
    return (cPtr == 0) ? null : new DoubleArray6(cPtr, false);
  }

  public void setPixelToWgs(DoubleArray6 value) {
    alrirexJNI.FloorPlan_pixelToWgs_set(swigCPtr, this, DoubleArray6.getCPtr(value), value);
  }

  public DoubleArray6 getPixelToWgs() {
    long cPtr = alrirexJNI.FloorPlan_pixelToWgs_get(swigCPtr, this);
    return (cPtr == 0) ? null : new DoubleArray6(cPtr, false);
  }

/**
 * Map rectangle given by its four corners, its center and its bearing.
 */
  public static class Rect {
    private transient long swigCPtr;
    public transient boolean swigCMemOwn;

    public Rect(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public static long getCPtr(Rect obj) {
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
          alrirexJNI.delete_FloorPlan_Rect(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    /**
     * Corner and center setters all pass a Wgs84 by address plus the object itself.
     */
    public void setTopLeft(Wgs84 value) {
      alrirexJNI.FloorPlan_Rect_topLeft_set(swigCPtr, this, Wgs84.getCPtr(value), value);
    }

    public Wgs84 getTopLeft() {
      long cPtr = alrirexJNI.FloorPlan_Rect_topLeft_get(swigCPtr, this);
      // Non-owning Wgs84 view; deleting it leaves the native field alone.
      return (cPtr == 0) ? null : new Wgs84(cPtr, false);
    }

    public void setBottomLeft(Wgs84 value) {
      alrirexJNI.FloorPlan_Rect_bottomLeft_set(swigCPtr, this, Wgs84.getCPtr(value), value);
    }

    public Wgs84 getBottomLeft() {
      long cPtr = alrirexJNI.FloorPlan_Rect_bottomLeft_get(swigCPtr, this);
      return (cPtr == 0) ? null : new Wgs84(cPtr, false);
    }

    public void setTopRight(Wgs84 value) {
      alrirexJNI.FloorPlan_Rect_topRight_set(swigCPtr, this, Wgs84.getCPtr(value), value);
    }

    public Wgs84 getTopRight() {
      long cPtr = alrirexJNI.FloorPlan_Rect_topRight_get(swigCPtr, this);
      return (cPtr == 0) ? null : new Wgs84(cPtr, false);
    }

    public void setBottomRight(Wgs84 value) {
      alrirexJNI.FloorPlan_Rect_bottomRight_set(swigCPtr, this, Wgs84.getCPtr(value), value);
    }

    public Wgs84 getBottomRight() {
      long cPtr = alrirexJNI.FloorPlan_Rect_bottomRight_get(swigCPtr, this);
      return (cPtr == 0) ? null : new Wgs84(cPtr, false);
    }

    public void setCenter(Wgs84 value) {
      alrirexJNI.FloorPlan_Rect_center_set(swigCPtr, this, Wgs84.getCPtr(value), value);
    }

    public Wgs84 getCenter() {
      long cPtr = alrirexJNI.FloorPlan_Rect_center_get(swigCPtr, this);
      return (cPtr == 0) ? null : new Wgs84(cPtr, false);
    }

    public void setBearing(double value) {
      alrirexJNI.FloorPlan_Rect_bearing_set(swigCPtr, this, value);
    }

    public double getBearing() {
      // Bearing is a plain double read straight from the native field.
      return alrirexJNI.FloorPlan_Rect_bearing_get(swigCPtr, this);
    }

    public Rect() {
      // Allocates an owned Rect, the kind a caller can hand to getMapRect.
      this(alrirexJNI.new_FloorPlan_Rect(), true);
    }

  }

  /**
   * Returns nothing; pixel is passed only by address, so any result lands in the native array
   * behind it, and a null pixel sends 0.
   */
  public void wgs2pixel(Wgs84 wgs84, SWIGTYPE_p_std__arrayT_double_2_t pixel) {
    alrirexJNI.FloorPlan_wgs2pixel(swigCPtr, this, Wgs84.getCPtr(wgs84), wgs84, SWIGTYPE_p_std__arrayT_double_2_t.getCPtr(pixel));
  }

  /**
   * Mirror of wgs2pixel in argument order: the pixel array comes first and the Wgs84 object is
   * passed with its address, so a result, if any, reaches the caller through wgs84.
   */
  public void pixel2wgs(SWIGTYPE_p_std__arrayT_double_2_t pixel, Wgs84 wgs84) {
    alrirexJNI.FloorPlan_pixel2wgs(swigCPtr, this, SWIGTYPE_p_std__arrayT_double_2_t.getCPtr(pixel), Wgs84.getCPtr(wgs84), wgs84);
  }

  public double pixels2meters(double pixels) {
    // Java passes pixels and this plan's address; the result comes straight back from native code.
    return alrirexJNI.FloorPlan_pixels2meters(swigCPtr, this, pixels);
  }

  public double meters2pixels(double meters) {
    return alrirexJNI.FloorPlan_meters2pixels(swigCPtr, this, meters);
  }

  public void getMapRect(Rect rect) {
    // Void, so the caller supplies a Rect and reads its corners, center and bearing afterwards; a
    // null rect sends address 0.
    alrirexJNI.FloorPlan_getMapRect(swigCPtr, this, Rect.getCPtr(rect), rect);
  }

  public FloorPlan() {
    // Allocates an owned plan record, freed once by delete or the finalizer.
    this(alrirexJNI.new_FloorPlan(), true);
  }

}
