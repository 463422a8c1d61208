/*
 * Exposes the fields of one native record (vector, tNano, accuracy and type) through getters and
 * setters that each forward the stored address to alrirexJNI. Accuracy and imu are int-backed enum
 * classes, converted with swigValue() on write and swigToEnum on read. The no-argument constructor
 * creates and owns the native record, and delete releases it at most once, called directly or from
 * finalize; afterwards the address is 0 and every accessor passes 0 to native code.
 */
package com.alrirex.android.sdk._internal.nativesdk;

public class Sample {
  private transient long swigCPtr;
  /**
   * True only while this wrapper must free the native record; being public, code outside this
   * class can change it.
   */
  public transient boolean swigCMemOwn;

  public Sample(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Clears the ownership flag before calling delete_Sample, so a repeat call or the later finalize
   * cannot free the record twice; the address is zeroed even for non-owning wrappers, and
   * synchronized stops two threads both reaching the native free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        alrirexJNI.delete_Sample(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Wraps the field's address with ownership false, so the returned object never frees it; a 0
   * address yields null.
   */
  public SWIGTYPE_p_float getVector() {
    long cPtr = alrirexJNI.Sample_vector_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_float(cPtr, false);
  }

  /**
   * Allocates a new native record and marks it owned, so delete will free it.
   */
  public Sample() {
    this(alrirexJNI.new_Sample(), true);
  }

  public static long getCPtr(Sample obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Garbage collection reaches delete here, which frees the record only if it is still owned and
   * not yet deleted.
   */
  @Override
  public void finalize() {
    delete();
  }

  /**
   * The first constant takes its value from native code and each later one gets the previous value
   * plus one through swigNext; if native returns 0, LOW is 1, MEDIUM 2, HIGH 3, UNRELIABLE 4 and
   * NO_CONTACT 5.
   */
  public final static class Accuracy {
    public final static Accuracy ACCURACY_UNKNOWN = new Accuracy("ACCURACY_UNKNOWN", alrirexJNI.Sample_ACCURACY_UNKNOWN_get());
    public final static Accuracy ACCURACY_LOW = new Accuracy("ACCURACY_LOW");
    public final static Accuracy ACCURACY_MEDIUM = new Accuracy("ACCURACY_MEDIUM");
    public final static Accuracy ACCURACY_HIGH = new Accuracy("ACCURACY_HIGH");
    public final static Accuracy ACCURACY_UNRELIABLE = new Accuracy("ACCURACY_UNRELIABLE");
    public final static Accuracy ACCURACY_NO_CONTACT = new Accuracy("ACCURACY_NO_CONTACT");

    public final int swigValue() {
      return swigValue;
    }

    @Override
    public String toString() {
      return swigName;
    }

    public static Accuracy swigToEnum(int swigValue) {
      // Fast path: when a value equals its index, as in the example above, value 3 returns
      // swigValues[3], HIGH, without scanning.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      // Otherwise a linear scan finds the match, and a value matching no constant throws
      // IllegalArgumentException.
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + Accuracy.class + " with value " + swigValue);
    }

    /**
     * Takes swigNext and then advances it, so declaration order sets the values.
     */
    private Accuracy(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    /**
     * Pins an explicit value and makes the next implicit constant follow it.
     */
    private Accuracy(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    /**
     * Copies another constant's value as an alias; the next implicit constant follows it.
     */
    private Accuracy(String swigName, Accuracy swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    /**
     * Static fields initialize top to bottom, so this array and swigNext are set only after all
     * constants above are built; new constants belong above this line.
     */
    private static Accuracy[] swigValues = { ACCURACY_UNKNOWN, ACCURACY_LOW, ACCURACY_MEDIUM, ACCURACY_HIGH, ACCURACY_UNRELIABLE, ACCURACY_NO_CONTACT };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  public long getTNano() {
    return alrirexJNI.Sample_tNano_get(swigCPtr, this);
  }

  public Accuracy getAccuracy() {
    // A stored value matching no Accuracy constant makes this getter throw.
    return Accuracy.swigToEnum(alrirexJNI.Sample_accuracy_get(swigCPtr, this));
  }

  /**
   * Same numbering as Accuracy: with a native value of 0 for IMU_MAGNETOMETER, the rest run 1 to 5
   * and Count is 6.
   */
  public final static class imu {
    public final static imu IMU_MAGNETOMETER = new imu("IMU_MAGNETOMETER", alrirexJNI.Sample_IMU_MAGNETOMETER_get());
    public final static imu IMU_GYROSCOPE_CALIBRATED = new imu("IMU_GYROSCOPE_CALIBRATED");
    public final static imu IMU_ACCELEROMETER = new imu("IMU_ACCELEROMETER");
    public final static imu IMU_MAGNETOMETER_CALIBRATED = new imu("IMU_MAGNETOMETER_CALIBRATED");
    public final static imu IMU_GYROSCOPE = new imu("IMU_GYROSCOPE");
    public final static imu IMU_BAROMETER = new imu("IMU_BAROMETER");
    public final static imu Count = new imu("Count");

    public final int swigValue() {
      return swigValue;
    }

    @Override
    public String toString() {
      return swigName;
    }

    public static imu swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException("No enum " + imu.class + " with value " + swigValue);
    }

    private imu(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }

    private imu(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }

    private imu(String swigName, imu swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

    private static imu[] swigValues = { IMU_MAGNETOMETER, IMU_GYROSCOPE_CALIBRATED, IMU_ACCELEROMETER, IMU_MAGNETOMETER_CALIBRATED, IMU_GYROSCOPE, IMU_BAROMETER, Count };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
  }

  public imu getType() {
    return imu.swigToEnum(alrirexJNI.Sample_type_get(swigCPtr, this));
  }

  public void setVector(SWIGTYPE_p_float value) {
    // Passes the wrapper's address, or 0 when value is null, into the native field.
    alrirexJNI.Sample_vector_set(swigCPtr, this, SWIGTYPE_p_float.getCPtr(value));
  }

  public void setAccuracy(Accuracy value) {
    // value must be non-null, since swigValue() is called on it directly; setType below has the
    // same rule.
    alrirexJNI.Sample_accuracy_set(swigCPtr, this, value.swigValue());
  }

  public void setTNano(long value) {
    alrirexJNI.Sample_tNano_set(swigCPtr, this, value);
  }

  public void setType(imu value) {
    alrirexJNI.Sample_type_set(swigCPtr, this, value.swigValue());
  }

}
