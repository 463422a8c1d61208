/*
 * Presents a native sequence of planes as a java.util List. AbstractList supplies iteration,
 * equality and the other derived operations on top of size, get, set, add, remove and removeRange,
 * which forward to private do* helpers that call alrirexJNI with the stored pointer. The add and
 * remove overrides bump modCount before changing the native list, so AbstractList iterators can
 * notice a structural change made during iteration. capacity and reserve expose the native storage
 * size, which List itself has no notion of.
 */
package com.alrirex.android.sdk._internal.nativesdk;

import java.util.AbstractList;
import java.util.RandomAccess;

public class ArPlaneList extends AbstractList<ArPlane> implements RandomAccess {
  private transient long swigCPtr;
  public transient boolean swigCMemOwn;
  
  public ArPlaneList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(ArPlaneList obj) {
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
        alrirexJNI.delete_ArPlaneList(swigCPtr);
      }
      
      swigCPtr = 0;
    }
  }
  
  public ArPlaneList(Iterable<ArPlane> iterable) {
    this();
    // Copies through add one element at a time, so modCount rises once per element, and an empty
    // iterable leaves an empty native list.
    for (ArPlane element: iterable)
      add(element);
  }
  
  public ArPlaneList(ArPlane[] iterable) {
    // Reserves the array length before adding. For example, a 3-element array reserves 3 and then
    // makes 3 add calls.
    this();
    reserve(iterable.length);
    for (ArPlane element: iterable)
      add(element);
  }
  
  @Override
  public int size() {
    return doSize();
  }
  
  @Override
  public void clear() {
    alrirexJNI.ArPlaneList_clear(swigCPtr, this);
  }
  
  @Override
  public ArPlane get(int index) {
    return doGet(index);
  }
  
  @Override
  public ArPlane set(int index, ArPlane e) {
    return doSet(index, e);
  }
  
  @Override
  public boolean add(ArPlane e) {
    // Always returns true, as List.add requires when the element was accepted.
    modCount++;
    doAdd(e);
    return true;
  }
  
  @Override
  public void add(int index, ArPlane e) {
    modCount++;
    doAdd(index, e);
  }
  
  @Override
  public ArPlane remove(int index) {
    modCount++;
    return doRemove(index);
  }
  
  @Override
  public void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }
  
  public ArPlaneList() {
    this(alrirexJNI.new_ArPlaneList__SWIG_0(), true);
  }
  
  public ArPlaneList(ArPlaneList other) {
    // Passes other's pointer, or 0 when other is null, to the native copy constructor and owns the
    // resulting list.
    this(alrirexJNI.new_ArPlaneList__SWIG_1(ArPlaneList.getCPtr(other), other), true);
  }
  
  public long capacity() {
    return alrirexJNI.ArPlaneList_capacity(swigCPtr, this);
  }
  
  public void reserve(long n) {
    alrirexJNI.ArPlaneList_reserve(swigCPtr, this, n);
  }
  
  @Override
  public boolean isEmpty() {
    return alrirexJNI.ArPlaneList_isEmpty(swigCPtr, this);
  }
  
  public ArPlaneList(int count, ArPlane value) {
    // Sends count and value's pointer to the native constructor in one call, rather than adding
    // count times from Java.
    this(alrirexJNI.new_ArPlaneList__SWIG_2(count, ArPlane.getCPtr(value), value), true);
  }
  
  private int doSize() {
    return alrirexJNI.ArPlaneList_doSize(swigCPtr, this);
  }
  
  private void doAdd(ArPlane x) {
    alrirexJNI.ArPlaneList_doAdd__SWIG_0(swigCPtr, this, ArPlane.getCPtr(x), x);
  }
  
  private void doAdd(int index, ArPlane x) {
    alrirexJNI.ArPlaneList_doAdd__SWIG_1(swigCPtr, this, index, ArPlane.getCPtr(x), x);
  }
  
  private ArPlane doRemove(int index) {
    // The removed element is wrapped as owning, so the returned ArPlane's delete or finalize is
    // what frees it.
    return new ArPlane(alrirexJNI.ArPlaneList_doRemove(swigCPtr, this, index), true);
  }
  
  private ArPlane doGet(int index) {
    // get wraps the element as non-owning because the list still holds it, so deleting the
    // returned ArPlane only zeroes that wrapper's pointer.
    return new ArPlane(alrirexJNI.ArPlaneList_doGet(swigCPtr, this, index), false);
  }
  
  private ArPlane doSet(int index, ArPlane val) {
    // The replaced element comes back wrapped as owning, the same as with remove.
    return new ArPlane(alrirexJNI.ArPlaneList_doSet(swigCPtr, this, index, ArPlane.getCPtr(val), val), true);
  }
  
  private void doRemoveRange(int fromIndex, int toIndex) {
    alrirexJNI.ArPlaneList_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
