/*
 * Presents a native list of route legs as a java.util List, so callers can iterate, index and edit
 * it with the standard collection API while the storage stays in native memory. Each public List
 * method hands off to a private do-method that calls the native bridge. The add, remove and
 * removeRange methods also bump modCount, so AbstractList iterators fail fast after structural
 * changes. Ownership follows the flag: lists built by these constructors own their native storage,
 * while one returned by Route.getLegs borrows it.
 */
package com.alrirex.android.sdk._internal.nativesdk;

import java.util.AbstractList;
import java.util.RandomAccess;

public class RouteLegList extends AbstractList<Route.Leg> implements RandomAccess {
  private transient long swigCPtr;
  public transient boolean swigCMemOwn;
  
  public RouteLegList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(RouteLegList obj) {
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
        alrirexJNI.delete_RouteLegList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Appends the elements one by one in iteration order; an empty iterable gives an empty list.
   */
  public RouteLegList(Iterable<Route.Leg> iterable) {
    this();
    for (Route.Leg element: iterable)
      add(element);
  }
  
  public RouteLegList(Route.Leg[] initial) {
    this();
    // Reserving initial.length up front avoids repeated native growth while the elements are
    // added.
    reserve(initial.length);
    for (Route.Leg element: initial)
      add(element);
  }
  
  private int doSize() {
    return alrirexJNI.RouteLegList_doSize(swigCPtr, this);
  }
  
  private Route.Leg doRemove(int index) {
    // The removed leg comes back as an owning wrapper, so that Java object now frees the leg's
    // native memory.
    return new Route.Leg(alrirexJNI.RouteLegList_doRemove(swigCPtr, this, index), true);
  }
  
  private Route.Leg doGet(int index) {
    // Returns a borrowed view that is valid only while the list still holds that element.
    return new Route.Leg(alrirexJNI.RouteLegList_doGet(swigCPtr, this, index), false);
  }
  
  private Route.Leg doSet(int index, Route.Leg e) {
    // The element that was replaced comes back as an owning wrapper.
    return new Route.Leg(alrirexJNI.RouteLegList_doSet(swigCPtr, this, index, Route.Leg.getCPtr(e), e), true);
  }
  
  private void doAdd(Route.Leg e) {
    alrirexJNI.RouteLegList_doAdd__SWIG_0(swigCPtr, this, Route.Leg.getCPtr(e), e);
  }
  
  private void doAdd(int index, Route.Leg e) {
    alrirexJNI.RouteLegList_doAdd__SWIG_1(swigCPtr, this, index, Route.Leg.getCPtr(e), e);
  }
  
  public RouteLegList() {
    this(alrirexJNI.new_RouteLegList__SWIG_0(), true);
  }
  
  public RouteLegList(RouteLegList other) {
    // Builds a new native list from other; this wrapper owns the result.
    this(alrirexJNI.new_RouteLegList__SWIG_1(RouteLegList.getCPtr(other), other), true);
  }
  
  public long capacity() {
    return alrirexJNI.RouteLegList_capacity(swigCPtr, this);
  }
  
  public void reserve(long n) {
    alrirexJNI.RouteLegList_reserve(swigCPtr, this, n);
  }
  
  public RouteLegList(int count, Route.Leg value) {
    // Builds a list of count entries made from value, owned by this wrapper.
    this(alrirexJNI.new_RouteLegList__SWIG_2(count, Route.Leg.getCPtr(value), value), true);
  }
  
  public boolean isEmpty() {
    return alrirexJNI.RouteLegList_isEmpty(swigCPtr, this);
  }
  
  public void clear() {
    alrirexJNI.RouteLegList_clear(swigCPtr, this);
  }
  
  private void doRemoveRange(int fromIndex, int toIndex) {
    alrirexJNI.RouteLegList_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }
  
  @Override
  public Route.Leg remove(int index) {
    // modCount is bumped before the native removal so that open iterators detect the change.
    modCount++; return doRemove(index);
  }
  
  @Override
  public Route.Leg get(int index) {
    return doGet(index);
  }
  
  @Override
  public Route.Leg set(int index, Route.Leg e) {
    // Replacing an element is not structural, so modCount stays unchanged, as AbstractList
    // expects.
    return doSet(index, e);
  }
  
  @Override
  public boolean add(Route.Leg e) {
    modCount++; doAdd(e); return true;
  }
  
  @Override
  public void add(int index, Route.Leg e) {
    modCount++; doAdd(index, e);
  }
  
  @Override
  public int size() {
    return doSize();
  }
  
  @Override
  public void removeRange(int fromIndex, int toIndex) {
    // Removes the indices from fromIndex inclusive up to toIndex exclusive, counted as one
    // structural change.
    modCount++; doRemoveRange(fromIndex, toIndex);
  }
  
}
