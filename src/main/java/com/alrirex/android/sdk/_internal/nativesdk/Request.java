/*
 * Wraps a native request record that holds a URL, a method string and a header list, and reads or
 * writes each field through the native bridge. The no-argument constructor owns its memory and
 * delete frees it once. getHeaders returns a borrowed KeyValueList that is valid only while this
 * Request's native memory lives.
 */
package com.alrirex.android.sdk._internal.nativesdk;

public class Request {
  private transient long swigCPtr;
  public transient boolean swigCMemOwn;
  
  public Request(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(Request obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @Override
  public void finalize() {
    delete();
  }
  
  /**
   * Synchronized, and the ownership flag is cleared before the free, so repeated or concurrent
   * calls release the native request at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        alrirexJNI.delete_Request(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public String getUrl() {
    return alrirexJNI.Request_url_get(swigCPtr, this);
  }
  
  public void setUrl(String value) {
    alrirexJNI.Request_url_set(swigCPtr, this, value);
  }
  
  public String getMethod() {
    return alrirexJNI.Request_method_get(swigCPtr, this);
  }
  
  public void setMethod(String value) {
    alrirexJNI.Request_method_set(swigCPtr, this, value);
  }
  
  public KeyValueList getHeaders() {
    long cPtr = alrirexJNI.Request_headers_get(swigCPtr, this);
    // The header list borrows memory inside this request and is never freed by its own delete.
    return (cPtr == 0) ? null : new KeyValueList(cPtr, false);
  }
  
  public void setHeaders(KeyValueList value) {
    alrirexJNI.Request_headers_set(swigCPtr, this, KeyValueList.getCPtr(value), value);
  }
  
  public Request() {
    this(alrirexJNI.new_Request(), true);
  }
  
}
