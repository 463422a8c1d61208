package com.alrirex.android.sdk._internal.nativesdk;

/** The Class Device. */
public class Device {
  /**
   * Address of the native device record. It is zeroed by delete.
   */
  private transient long swigCPtr;
  /** Whether this object owns the native memory. */
  public transient boolean swigCMemOwn;

  /**
   * Instantiates a new device.
   *
   * @param cPtr the c ptr
   * @param cMemoryOwn the c memory own
   */
  public Device(long cPtr, boolean cMemoryOwn) {
    // Only when cMemoryOwn is true does delete free the native record. Callbacks.device() always
    // passes true.
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Releases underlying native resources.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared and the pointer zeroed, so delete followed by finalize frees at most
        // once.
        swigCMemOwn = false;
        alrirexJNI.delete_Device(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Instantiates a new device.
   */
  public Device() {
    // A Device built here owns its native record.
    this(alrirexJNI.new_Device(), true);
  }

  /**
   * Returns the native pointer of the given device, or 0 for null.
   */
  public static long getCPtr(Device obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Finalizes.
   */
  public void finalize() {
    delete();
  }

  /**
   * Returns the bundleId.
   *
   * @return the bundle identifier
   */
  public String getBundleId() {
    // Every getter reads the native field on each call, and nothing is cached in Java. After
    // delete, pointer 0 is passed.
    return alrirexJNI.Device_bundleId_get(swigCPtr, this);
  }

  /**
   * Returns the bundleVersion.
   *
   * @return the bundle version
   */
  public String getBundleVersion() {
    return alrirexJNI.Device_bundleVersion_get(swigCPtr, this);
  }

  /**
   * Returns the device.
   *
   * @return the device
   */
  public String getDevice() {
    return alrirexJNI.Device_device_get(swigCPtr, this);
  }

  /**
   * Returns the manufacturer.
   *
   * @return the manufacturer
   */
  public String getManufacturer() {
    return alrirexJNI.Device_manufacturer_get(swigCPtr, this);
  }

  /**
   * Returns the model.
   *
   * @return the model
   */
  public String getModel() {
    return alrirexJNI.Device_model_get(swigCPtr, this);
  }

  /**
   * Returns the os.
   *
   * @return the os
   */
  public String getOs() {
    return alrirexJNI.Device_os_get(swigCPtr, this);
  }

  /**
   * Returns the osVersion.
   *
   * @return the os version
   */
  public String getOsVersion() {
    return alrirexJNI.Device_osVersion_get(swigCPtr, this);
  }

  /**
   * Returns the product.
   *
   * @return the product
   */
  public String getProduct() {
    return alrirexJNI.Device_product_get(swigCPtr, this);
  }

  /**
   * Sets the bundleId.
   *
   * @param value the new bundle id
   */
  public void setBundleId(String value) {
    // Setters write the native field directly, so any other wrapper holding the same pointer sees
    // the change.
    alrirexJNI.Device_bundleId_set(swigCPtr, this, value);
  }

  /**
   * Sets the bundleVersion.
   *
   * @param value the new bundle version
   */
  public void setBundleVersion(String value) {
    alrirexJNI.Device_bundleVersion_set(swigCPtr, this, value);
  }

  /**
   * Sets the device.
   *
   * @param value the new device
   */
  public void setDevice(String value) {
    alrirexJNI.Device_device_set(swigCPtr, this, value);
  }

  /**
   * Sets the manufacturer.
   *
   * @param value the new manufacturer
   */
  public void setManufacturer(String value) {
    alrirexJNI.Device_manufacturer_set(swigCPtr, this, value);
  }

  /**
   * Sets the model.
   *
   * @param value the new model
   */
  public void setModel(String value) {
    alrirexJNI.Device_model_set(swigCPtr, this, value);
  }

  /**
   * Sets the os.
   *
   * @param value the new os
   */
  public void setOs(String value) {
    alrirexJNI.Device_os_set(swigCPtr, this, value);
  }

  /**
   * Sets the osVersion.
   *
   * @param value the new os version
   */
  public void setOsVersion(String value) {
    alrirexJNI.Device_osVersion_set(swigCPtr, this, value);
  }

  /**
   * Sets the product.
   *
   * @param value the new product
   */
  public void setProduct(String value) {
    alrirexJNI.Device_product_set(swigCPtr, this, value);
  }

}
