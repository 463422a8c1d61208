/*
 * Exposes each field of a native event record as a getter and setter pair keyed by the stored
 * address. Struct fields travel as addresses: setters pass the argument's address with the
 * argument, and getters wrap the returned address without ownership. Enum fields travel as ints
 * through swigValue and swigToEnum, and boolean fields pass straight through. Only the no-argument
 * constructor allocates a record the wrapper owns.
 */
package com.alrirex.android.sdk._internal.nativesdk;

/**
 * Wraps a native record. Each accessor pair reads or writes one of its fields through
 * alrirexJNI.
 */
public class EventUnion {
  /**
   * Native record address; 0 once delete has run.
   */
  private transient long swigCPtr;
  /**
   * Public, so code outside the class can change who frees the record; delete clears it before the
   * free, so the record is released at most once.
   */
  public transient boolean swigCMemOwn;

  public EventUnion(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null, letting a missing record go to native code as address 0.
   */
  public static long getCPtr(EventUnion obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * Idempotent: the address is zeroed on the first call, so the finalizer's later call, or any
   * repeat, skips the free; after it, accessors pass 0 to native code.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        alrirexJNI.delete_EventUnion(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setBatteryStatus(BatteryStatus value) {
    // A null value sends address 0; passing value itself keeps it reachable during the call.
    alrirexJNI.EventUnion_batteryStatus_set(swigCPtr, this, BatteryStatus.getCPtr(value), value);
  }

  public BatteryStatus getBatteryStatus() {
    long cPtr = alrirexJNI.EventUnion_batteryStatus_get(swigCPtr, this);
    // The wrapper does not own the field, so deleting it or letting it be finalized never frees
    // native memory; a 0 address gives null.
    return (cPtr == 0) ? null : new BatteryStatus(cPtr, false);
  }

  public void setConnectivityStatus(ConnectivityStatus value) {
    alrirexJNI.EventUnion_connectivityStatus_set(swigCPtr, this, ConnectivityStatus.getCPtr(value), value);
  }

  public ConnectivityStatus getConnectivityStatus() {
    long cPtr = alrirexJNI.EventUnion_connectivityStatus_get(swigCPtr, this);
    return (cPtr == 0) ? null : new ConnectivityStatus(cPtr, false);
  }

  public void setImuStatus(IMUStatus value) {
    alrirexJNI.EventUnion_imuStatus_set(swigCPtr, this, IMUStatus.getCPtr(value), value);
  }

  public IMUStatus getImuStatus() {
    long cPtr = alrirexJNI.EventUnion_imuStatus_get(swigCPtr, this);
    return (cPtr == 0) ? null : new IMUStatus(cPtr, false);
  }

  public void setSdkStatus(SDKStatus value) {
    // value.swigValue() runs before the native call, so a null value throws NullPointerException
    // in Java.
    alrirexJNI.EventUnion_sdkStatus_set(swigCPtr, this, value.swigValue());
  }

  public SDKStatus getSdkStatus() {
    // The native int is mapped back to an SDKStatus constant by swigToEnum.
    return SDKStatus.swigToEnum(alrirexJNI.EventUnion_sdkStatus_get(swigCPtr, this));
  }

  public void setMemoryWarning(MemoryWarning value) {
    alrirexJNI.EventUnion_memoryWarning_set(swigCPtr, this, value.swigValue());
  }

  public MemoryWarning getMemoryWarning() {
    return MemoryWarning.swigToEnum(alrirexJNI.EventUnion_memoryWarning_get(swigCPtr, this));
  }

  public void setPlatformLocationStatus(PlatformLocationStatus value) {
    alrirexJNI.EventUnion_platformLocationStatus_set(swigCPtr, this, PlatformLocationStatus.getCPtr(value), value);
  }

  public PlatformLocationStatus getPlatformLocationStatus() {
    long cPtr = alrirexJNI.EventUnion_platformLocationStatus_get(swigCPtr, this);
    return (cPtr == 0) ? null : new PlatformLocationStatus(cPtr, false);
  }

  public void setWifiStatus(WifiStatus value) {
    alrirexJNI.EventUnion_wifiStatus_set(swigCPtr, this, WifiStatus.getCPtr(value), value);
  }

  public WifiStatus getWifiStatus() {
    long cPtr = alrirexJNI.EventUnion_wifiStatus_get(swigCPtr, this);
    return (cPtr == 0) ? null : new WifiStatus(cPtr, false);
  }

  public void setBleStatus(BLEStatus value) {
    alrirexJNI.EventUnion_bleStatus_set(swigCPtr, this, BLEStatus.getCPtr(value), value);
  }

  public BLEStatus getBleStatus() {
    long cPtr = alrirexJNI.EventUnion_bleStatus_get(swigCPtr, this);
    return (cPtr == 0) ? null : new BLEStatus(cPtr, false);
  }

  public void setScreenStatus(boolean value) {
    // Boolean fields cross JNI as is, with no wrapper or conversion.
    alrirexJNI.EventUnion_screenStatus_set(swigCPtr, this, value);
  }

  public boolean getScreenStatus() {
    return alrirexJNI.EventUnion_screenStatus_get(swigCPtr, this);
  }

  public void setAirplaneMode(boolean value) {
    alrirexJNI.EventUnion_airplaneMode_set(swigCPtr, this, value);
  }

  public boolean getAirplaneMode() {
    return alrirexJNI.EventUnion_airplaneMode_get(swigCPtr, this);
  }

  public void setPowerSaveMode(boolean value) {
    alrirexJNI.EventUnion_powerSaveMode_set(swigCPtr, this, value);
  }

  public boolean getPowerSaveMode() {
    return alrirexJNI.EventUnion_powerSaveMode_get(swigCPtr, this);
  }

  public void setDozeMode(boolean value) {
    alrirexJNI.EventUnion_dozeMode_set(swigCPtr, this, value);
  }

  public boolean getDozeMode() {
    return alrirexJNI.EventUnion_dozeMode_get(swigCPtr, this);
  }

  public void setApplicationLifecycle(ApplicationLifecycle value) {
    alrirexJNI.EventUnion_applicationLifecycle_set(swigCPtr, this, value.swigValue());
  }

  public ApplicationLifecycle getApplicationLifecycle() {
    return ApplicationLifecycle.swigToEnum(alrirexJNI.EventUnion_applicationLifecycle_get(swigCPtr, this));
  }

  public void setApplicationFocus(boolean value) {
    alrirexJNI.EventUnion_applicationFocus_set(swigCPtr, this, value);
  }

  public boolean getApplicationFocus() {
    return alrirexJNI.EventUnion_applicationFocus_get(swigCPtr, this);
  }

  public void setGroundTruth(GroundTruth value) {
    alrirexJNI.EventUnion_groundTruth_set(swigCPtr, this, GroundTruth.getCPtr(value), value);
  }

  public GroundTruth getGroundTruth() {
    long cPtr = alrirexJNI.EventUnion_groundTruth_get(swigCPtr, this);
    // Same non-owning wrapping as the other struct getters; null when native returns 0.
    return (cPtr == 0) ? null : new GroundTruth(cPtr, false);
  }

  public EventUnion() {
    // The only constructor here that allocates; the new record is owned, so delete or the
    // finalizer frees it.
    this(alrirexJNI.new_EventUnion(), true);
  }

}
