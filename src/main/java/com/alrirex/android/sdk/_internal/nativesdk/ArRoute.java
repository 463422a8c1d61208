/*
 * Exposes a native sequence of ArObject entries as a java.util List, so a route can be iterated,
 * indexed and edited with ordinary collection code. The public List methods delegate to private
 * do* helpers that call alrirexJNI with this list's pointer, and add, insert, remove and
 * removeRange bump modCount first for AbstractList's iterators. ArWayfindingSession.getWaypoints
 * fills an ArRoute that the caller passes in, and the copy, count-and-value and iterable
 * constructors build one from Java.
 */
package com.alrirex.android.sdk._internal.nativesdk;

import java.util.AbstractList;
import java.util.RandomAccess;

public class ArRoute extends AbstractList<ArObject> implements RandomAccess {
  private transient long swigCPtr;
  public transient boolean swigCMemOwn;
  
  public ArRoute(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(ArRoute obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @SuppressWarnings("deprecation")
  @Override
  public void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        alrirexJNI.delete_ArRoute(swigCPtr);
      }
      
      swigCPtr = 0;
    }
  }
  
  public ArRoute(Iterable<ArObject> iterable) {
    // Starts from an empty native list, then adds each element in iteration order; each add bumps
    // modCount.
    this();
    for (ArObject element: iterable)
      add(element);
  }
  
  public ArRoute(ArObject[] iterable) {
    // Reserves room for the whole array first, then appends in array order. A zero-length array
    // leaves the list empty after reserve(0).
    this();
    reserve(iterable.length);
    for (ArObject element: iterable)
      add(element);
  }
  
  @Override
  public int size() {
    return doSize();
  }
  
  @Override
  public void clear() {
    alrirexJNI.ArRoute_clear(swigCPtr, this);
  }
  
  @Override
  public ArObject get(int index) {
    return doGet(index);
  }
  
  @Override
  public ArObject set(int index, ArObject e) {
    // Not a structural change, so modCount is left alone, as AbstractList expects for set.
    return doSet(index, e);
  }
  
  @Override
  public boolean add(ArObject e) {
    // Returns true unconditionally, since an append always changes the list.
    modCount++;
    doAdd(e);
    return true;
  }
  
  @Override
  public void add(int index, ArObject e) {
    modCount++;
    doAdd(index, e);
  }
  
  @Override
  public ArObject remove(int index) {
    modCount++;
    return doRemove(index);
  }
  
  @Override
  public void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }
  
  public ArRoute() {
    this(alrirexJNI.new_ArRoute__SWIG_0(), true);
  }
  
  public ArRoute(ArRoute other) {
    // Asks the native side to build a new list from other's pointer, which is 0 for a null other.
    // The copy is owned by the new wrapper.
    this(alrirexJNI.new_ArRoute__SWIG_1(ArRoute.getCPtr(other), other), true);
  }
  
  public long capacity() {
    return alrirexJNI.ArRoute_capacity(swigCPtr, this);
  }
  
  public void reserve(long n) {
    alrirexJNI.ArRoute_reserve(swigCPtr, this, n);
  }
  
  @Override
  public boolean isEmpty() {
    return alrirexJNI.ArRoute_isEmpty(swigCPtr, this);
  }
  
  public ArRoute(int count, ArObject value) {
    // Builds count entries from value on the native side, with value passed as pointer plus
    // reference.
    this(alrirexJNI.new_ArRoute__SWIG_2(count, ArObject.getCPtr(value), value), true);
  }
  
  private int doSize() {
    return alrirexJNI.ArRoute_doSize(swigCPtr, this);
  }
  
  private void doAdd(ArObject x) {
    alrirexJNI.ArRoute_doAdd__SWIG_0(swigCPtr, this, ArObject.getCPtr(x), x);
  }
  
  private void doAdd(int index, ArObject x) {
    alrirexJNI.ArRoute_doAdd__SWIG_1(swigCPtr, this, index, ArObject.getCPtr(x), x);
  }
  
  private ArObject doRemove(int index) {
    // Unlike ArPlaneList, a 0 pointer from the native call becomes null instead of a wrapper
    // around 0.
    long cPtr = alrirexJNI.ArRoute_doRemove(swigCPtr, this, index);
    return (cPtr == 0) ? null : new ArObject(cPtr, true);
  }
  
  private ArObject doGet(int index) {
    // A 0 pointer yields null; otherwise the element is wrapped with ownership true, so its delete
    // or finalize calls delete_ArObject.
    long cPtr = alrirexJNI.ArRoute_doGet(swigCPtr, this, index);
    return (cPtr == 0) ? null : new ArObject(cPtr, true);
  }
  
  private ArObject doSet(int index, ArObject val) {
    // Returns the previous entry, wrapped the same way as get: null for a 0 pointer, otherwise
    // owning.
    long cPtr = alrirexJNI.ArRoute_doSet(swigCPtr, this, index, ArObject.getCPtr(val), val);
    return (cPtr == 0) ? null : new ArObject(cPtr, true);
  }
  
  private void doRemoveRange(int fromIndex, int toIndex) {
    alrirexJNI.ArRoute_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
