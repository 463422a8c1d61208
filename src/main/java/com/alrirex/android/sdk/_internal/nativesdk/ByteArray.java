package com.alrirex.android.sdk._internal.nativesdk;

import java.util.AbstractList;
import java.util.RandomAccess;

/** The Class ByteArray. */
public class ByteArray extends AbstractList<SWIGTYPE_p_uint8_t>
    implements RandomAccess {
  /**
   * Address of the native vector. It is zeroed by delete, and every later call then passes 0 to
   * the native side.
   */
  private transient long swigCPtr;
  /** Whether this object owns the native memory. */
  public transient boolean swigCMemOwn;

  /**
   * Instantiates a new byte array.
   *
   * @param cPtr the c ptr
   * @param cMemoryOwn the c memory own
   */
  public ByteArray(long cPtr, boolean cMemoryOwn) {
    // With cMemoryOwn false, delete only forgets the pointer and never frees it, so the caller
    // keeps responsibility for the native memory.
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Releases underlying native resources.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before freeing and the pointer is zeroed afterwards, so an explicit
        // delete followed by finalize frees at most once.
        swigCMemOwn = false;
        alrirexJNI.delete_ByteArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Removes the elements in the given index range.
   *
   * @param fromIndex the first index
   * @param toIndex the end index
   */
  public void removeRange(int fromIndex, int toIndex) {
    // Bumping modCount before a structural change lets AbstractList iterators throw
    // ConcurrentModificationException instead of walking a changed vector.
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  /**
   * Adds an element.
   *
   * @param value the value
   */
  private void doAdd(SWIGTYPE_p_uint8_t value) {
    alrirexJNI.ByteArray_doAdd__SWIG_0(swigCPtr, this, SWIGTYPE_p_uint8_t.getCPtr(value));
  }

  /**
   * Adds an element at given index.
   *
   * @param index the index
   * @param value the value
   */
  private void doAdd(int index, SWIGTYPE_p_uint8_t value) {
    alrirexJNI.ByteArray_doAdd__SWIG_1(swigCPtr, this, index, SWIGTYPE_p_uint8_t.getCPtr(value));
  }

  /**
   * Returns element at given index.
   *
   * @param index the index
   * @return the element
   */
  public SWIGTYPE_p_uint8_t get(int index) {
    return doGet(index);
  }

  /**
   * Removes element at given index.
   *
   * @param index the index
   * @return the removed element
   */
  public SWIGTYPE_p_uint8_t remove(int index) {
    modCount++;
    return doRemove(index);
  }

  /**
   * Sets element at given index.
   *
   * @param index the index
   * @param value the value
   * @return the previous element
   */
  public SWIGTYPE_p_uint8_t set(int index, SWIGTYPE_p_uint8_t value) {
    // Replacing an element is not structural, so modCount stays unchanged here.
    return doSet(index, value);
  }

  /**
   * Adds an element.
   *
   * @param value the value
   * @return true, if successful
   */
  public boolean add(SWIGTYPE_p_uint8_t value) {
    modCount++;
    doAdd(value);
    return true;
  }

  /**
   * Instantiates a new byte array from an array of elements.
   *
   * @param value the array
   */
  public ByteArray(SWIGTYPE_p_uint8_t[] value) {
    this();
    // The length is known up front, so capacity is reserved once before the adds. The Iterable
    // constructor has no size and skips this.
    reserve(value.length);

    for (SWIGTYPE_p_uint8_t v : value) {
      add(v);
    }
  }

  /**
   * Adds an element at given index.
   *
   * @param index the index
   * @param value the value
   */
  public void add(int index, SWIGTYPE_p_uint8_t value) {
    modCount++;
    doAdd(index, value);
  }

  /**
   * Instantiates a new byte array from the given elements.
   *
   * @param values the values
   */
  public ByteArray(Iterable<SWIGTYPE_p_uint8_t> values) {
    this();
    for (SWIGTYPE_p_uint8_t value : values) {
      add(value);
    }
  }

  /**
   * Instantiates a new byte array.
   */
  public ByteArray() {
    this(alrirexJNI.new_ByteArray__SWIG_0(), true);
  }

  /**
   * Instantiates a new byte array.
   *
   * @param other the other
   */
  public ByteArray(ByteArray other) {
    this(alrirexJNI.new_ByteArray__SWIG_1(ByteArray.getCPtr(other), other), true);
  }

  /**
   * Instantiates a new byte array.
   *
   * @param size the size
   * @param value the value
   */
  public ByteArray(int size, SWIGTYPE_p_uint8_t value) {
    this(alrirexJNI.new_ByteArray__SWIG_2(size, SWIGTYPE_p_uint8_t.getCPtr(value)), true);
  }

  /**
   * Returns element at given index.
   *
   * @param index the index
   * @return the element
   */
  private SWIGTYPE_p_uint8_t doGet(int index) {
    // The wrapper is created with owner false, so deleting or finalizing it never frees the
    // element.
    return new SWIGTYPE_p_uint8_t(alrirexJNI.ByteArray_doGet(swigCPtr, this, index), false);
  }

  /**
   * Removes element at given index.
   *
   * @param index the index
   * @return the removed element
   */
  private SWIGTYPE_p_uint8_t doRemove(int index) {
    // The removed element comes back owned, and its wrapper frees it on delete or finalize.
    return new SWIGTYPE_p_uint8_t(alrirexJNI.ByteArray_doRemove(swigCPtr, this, index), true);
  }

  /**
   * Removes the elements in the given index range.
   */
  private void doRemoveRange(int fromIndex, int toIndex) {
    alrirexJNI.ByteArray_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  /**
   * Sets element at given index.
   *
   * @param index the index
   * @param value the value
   * @return the previous element
   */
  private SWIGTYPE_p_uint8_t doSet(int index, SWIGTYPE_p_uint8_t value) {
    // The previous element is returned owned, just as in doRemove.
    return new SWIGTYPE_p_uint8_t(alrirexJNI.ByteArray_doSet(swigCPtr, this, index, SWIGTYPE_p_uint8_t.getCPtr(value)), true);
  }

  /**
   * Returns size of the array.
   *
   * @return the int
   */
  private int doSize() {
    return alrirexJNI.ByteArray_doSize(swigCPtr, this);
  }

  /**
   * Returns the native pointer of the given array, or 0 for null.
   */
  public static long getCPtr(ByteArray obj) {
    // A null array maps to 0, which the native side receives as its pointer.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Returns capacity of the array.
   *
   * @return the capacity
   */
  public long capacity() {
    return alrirexJNI.ByteArray_capacity(swigCPtr, this);
  }

  /**
   * Clears the array.
   */
  public void clear() {
    alrirexJNI.ByteArray_clear(swigCPtr, this);
  }

  /**
   * Finalizes.
   */
  public void finalize() {
    // Native memory is still released at garbage collection when delete was never called
    // explicitly.
    delete();
  }

  /**
   * Checks if is empty.
   *
   * @return true, if is empty
   */
  public boolean isEmpty() {
    return alrirexJNI.ByteArray_isEmpty(swigCPtr, this);
  }

  /**
   * Reserves size.
   *
   * @param n the n
   */
  public void reserve(long n) {
    alrirexJNI.ByteArray_reserve(swigCPtr, this, n);
  }

  /**
   * Returns size of the array.
   *
   * @return the int
   */
  public int size() {
    return doSize();
  }

}
