package com.alrirex.android.sdk._internal.nativesdk;

import com.alrirex.android.sdk._internal.Strings;

/** The Class ConnectivityStatus. */
public class ConnectivityStatus {
  private transient long swigCPtr;
  /** Whether this object owns the native memory. */
  public transient boolean swigCMemOwn;

  /**
   * Instantiates a new connectivity status.
   *
   * @param cPtr the c ptr
   * @param cMemoryOwn the c memory own
   */
  public ConnectivityStatus(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Releases underlying native resources.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        alrirexJNI.delete_ConnectivityStatus(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Instantiates a new connectivity status.
   */
  public ConnectivityStatus() {
    this(alrirexJNI.new_ConnectivityStatus(), true);
  }

  /**
   * Returns the native pointer of the given status, or 0 for null.
   */
  public static long getCPtr(ConnectivityStatus obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Finalizes.
   */
  public void finalize() {
    delete();
  }

  /**
   * Returns whether connected.
   *
   * @return the connected
   */
  public boolean getConnected() {
    return alrirexJNI.ConnectivityStatus_connected_get(swigCPtr, this);
  }

  /**
   * Returns type of connectivity.
   *
   * @return the type
   */
  public ConnectivityStatus.Type getType() {
    // If the native field holds an int matching none of the constants, swigToEnum throws
    // IllegalArgumentException.
    return ConnectivityStatus.Type.swigToEnum(alrirexJNI.ConnectivityStatus_type_get(swigCPtr, this));
  }

  /**
   * Sets whether connected.
   *
   * @param connected the connected
   */
  public void setConnected(boolean connected) {
    alrirexJNI.ConnectivityStatus_connected_set(swigCPtr, this, connected);
  }

  /**
   * Sets connectivity type.
   *
   * @param type the type
   */
  public void setType(ConnectivityStatus.Type type) {
    // A null type throws NullPointerException before the native field is written.
    alrirexJNI.ConnectivityStatus_type_set(swigCPtr, this, type.swigValue());
  }

  /**
   * The Enum Type.
   */
  public final static class Type {
    /**
     * Values come from swigNext in declaration order: UNKNOWN 0, CELLULAR 1, WIFI 2, OTHER 3.
     * Reordering or inserting constants changes the ints exchanged with native code.
     */
    public final static Type UNKNOWN = new Type("UNKNOWN");
    public final static Type CELLULAR = new Type("CELLULAR");
    public final static Type WIFI = new Type("WIFI");
    public final static Type OTHER = new Type("OTHER");

    /**
     * Swig to enum.
     *
     * @param swigValue the swig value
     * @return the connectivity status. type
     */
    public static ConnectivityStatus.Type swigToEnum(int swigValue) {
      // Fast path for values equal to their array position, such as 2 giving WIFI. The bounds are
      // checked before indexing.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      // The linear scan covers constants whose explicit value differs from their position.
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException(Strings.concat("No enum ", ConnectivityStatus.Type.class, " with value ", swigValue));
    }

    /**
     * Instantiates a new type.
     *
     * @param swigName the swig name
     */
    private Type(String swigName) {
      this.swigName = swigName;
      // The static field initializer resets swigNext to 0 after the constants are built, but each
      // constant has already taken its value.
      this.swigValue = swigNext++;
    }

    /**
     * Instantiates a new type.
     *
     * @param swigName the swig name
     * @param swigValue the swig value
     */
    private Type(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      // Later implicit values continue after an explicit one: value 5 makes the next constant 6.
      swigNext = swigValue + 1;
    }

    /**
     * Instantiates a new type.
     *
     * @param swigName the swig name
     * @param swigEnum the swig enum
     */
    private Type(String swigName, ConnectivityStatus.Type swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      // An alias takes the other constant's value, and numbering continues from there.
      swigNext = this.swigValue + 1;
    }

    /**
     * Swig value.
     *
     * @return the int
     */
    public final int swigValue() {
      return swigValue;
    }

    /**
     * To string.
     *
     * @return the string
     */
    public String toString() {
      return swigName;
    }

    /** The swig value. */
    private final int swigValue;
    /** The swig name. */
    private final String swigName;
    /** The swig next. */
    private static int swigNext = 0;
    /** The swig values. */
    private static ConnectivityStatus.Type[] swigValues = { UNKNOWN, CELLULAR, WIFI, OTHER };
  }

}
