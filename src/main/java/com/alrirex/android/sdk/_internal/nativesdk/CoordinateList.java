package com.alrirex.android.sdk._internal.nativesdk;

import java.util.AbstractList;
import java.util.RandomAccess;

/** The Class CoordinateList. */
public class CoordinateList extends AbstractList<Wgs84>
    implements RandomAccess {
  /**
   * Address of the native list. It is zeroed by delete, after which calls pass 0.
   */
  private transient long swigCPtr;
  /** Whether this object owns the native memory. */
  public transient boolean swigCMemOwn;

  /**
   * Instantiates a new coordinate list.
   *
   * @param cPtr the c ptr
   * @param cMemoryOwn the c memory own
   */
  public CoordinateList(long cPtr, boolean cMemoryOwn) {
    // With cMemoryOwn false, delete never frees the list, and the caller remains responsible for
    // it.
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Releases underlying native resources.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared and the pointer zeroed, so repeated delete calls, such as explicit
        // then finalize, free only once.
        swigCMemOwn = false;
        alrirexJNI.delete_CoordinateList(swigCPtr);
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
    // modCount changes before each structural change so that AbstractList iterators fail fast on
    // concurrent modification.
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  /**
   * Adds an element.
   *
   * @param value the value
   */
  private void doAdd(Wgs84 value) {
    // The Wgs84 object is passed along with its pointer, which keeps it reachable during the call
    // so its finalizer cannot free the pointer mid-call.
    alrirexJNI.CoordinateList_doAdd__SWIG_0(swigCPtr, this, Wgs84.getCPtr(value), value);
  }

  /**
   * Adds an element at given index.
   *
   * @param index the index
   * @param value the value
   */
  private void doAdd(int index, Wgs84 value) {
    alrirexJNI.CoordinateList_doAdd__SWIG_1(swigCPtr, this, index, Wgs84.getCPtr(value), value);
  }

  /**
   * Returns element at given index.
   *
   * @param index the index
   * @return the element
   */
  public Wgs84 get(int index) {
    return doGet(index);
  }

  /**
   * Removes element at given index.
   *
   * @param index the index
   * @return the removed element
   */
  public Wgs84 remove(int index) {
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
  public Wgs84 set(int index, Wgs84 value) {
    // Not structural, so modCount is left alone.
    return doSet(index, value);
  }

  /**
   * Adds an element.
   *
   * @param value the value
   * @return true, if successful
   */
  public boolean add(Wgs84 value) {
    modCount++;
    doAdd(value);
    return true;
  }

  /**
   * Instantiates a new coordinate list from an array of elements.
   *
   * @param value the array
   */
  public CoordinateList(Wgs84[] value) {
    this();
    // Capacity is reserved once, from the array length, before adding. The Iterable constructor
    // cannot do this.
    reserve(value.length);

    for (Wgs84 v : value) {
      add(v);
    }
  }

  /**
   * Adds an element at given index.
   *
   * @param index the index
   * @param value the value
   */
  public void add(int index, Wgs84 value) {
    modCount++;
    doAdd(index, value);
  }

  /**
   * Instantiates a new coordinate list from the given elements.
   *
   * @param values the values
   */
  public CoordinateList(Iterable<Wgs84> values) {
    this();
    for (Wgs84 value : values) {
      add(value);
    }
  }

  /**
   * Instantiates a new coordinate list.
   */
  public CoordinateList() {
    this(alrirexJNI.new_CoordinateList__SWIG_0(), true);
  }

  /**
   * Instantiates a new coordinate list.
   *
   * @param other the other
   */
  public CoordinateList(CoordinateList other) {
    this(alrirexJNI.new_CoordinateList__SWIG_1(CoordinateList.getCPtr(other), other), true);
  }

  /**
   * Instantiates a new coordinate list.
   *
   * @param size the size
   * @param value the value
   */
  public CoordinateList(int size, Wgs84 value) {
    // Builds size copies of value natively, then takes ownership of the new list.
    this(alrirexJNI.new_CoordinateList__SWIG_2(size, Wgs84.getCPtr(value), value), true);
  }

  /**
   * Returns element at given index.
   *
   * @param index the index
   * @return the element
   */
  private Wgs84 doGet(int index) {
    // The returned Wgs84 has owner false and never frees the element.
    return new Wgs84(alrirexJNI.CoordinateList_doGet(swigCPtr, this, index), false);
  }

  /**
   * Removes element at given index.
   *
   * @param index the index
   * @return the removed element
   */
  private Wgs84 doRemove(int index) {
    // The removed coordinate is returned owned and is freed by its wrapper.
    return new Wgs84(alrirexJNI.CoordinateList_doRemove(swigCPtr, this, index), true);
  }

  /**
   * Removes the elements in the given index range.
   */
  private void doRemoveRange(int fromIndex, int toIndex) {
    alrirexJNI.CoordinateList_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  /**
   * Sets element at given index.
   *
   * @param index the index
   * @param value the value
   * @return the previous element
   */
  private Wgs84 doSet(int index, Wgs84 value) {
    // The previous coordinate is returned owned.
    return new Wgs84(alrirexJNI.CoordinateList_doSet(swigCPtr, this, index, Wgs84.getCPtr(value), value), true);
  }

  /**
   * Returns size of the list.
   *
   * @return the int
   */
  private int doSize() {
    return alrirexJNI.CoordinateList_doSize(swigCPtr, this);
  }

  /**
   * Returns the native pointer of the given list, or 0 for null.
   */
  public static long getCPtr(CoordinateList obj) {
    // A null list maps to pointer 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Returns capacity of the list.
   *
   * @return the capacity
   */
  public long capacity() {
    return alrirexJNI.CoordinateList_capacity(swigCPtr, this);
  }

  /**
   * Clears the list.
   */
  public void clear() {
    alrirexJNI.CoordinateList_clear(swigCPtr, this);
  }

  /**
   * Finalizes.
   */
  public void finalize() {
    // Frees the native list at garbage collection if delete was not called.
    delete();
  }

  /**
   * Checks if is empty.
   *
   * @return true, if is empty
   */
  public boolean isEmpty() {
    return alrirexJNI.CoordinateList_isEmpty(swigCPtr, this);
  }

  /**
   * Reserves size.
   *
   * @param n the n
   */
  public void reserve(long n) {
    alrirexJNI.CoordinateList_reserve(swigCPtr, this, n);
  }

  /**
   * Returns size of the list.
   *
   * @return the int
   */
  public int size() {
    return doSize();
  }

}
