/*
 * Wraps a native file record holding a fullPath, a name, a size and an mtime, each read and
 * written by its own alrirexJNI call; the no-argument constructor allocates and owns the record,
 * freed once by delete or the finalizer.
 */
package com.alrirex.android.sdk._internal.nativesdk;

public class File {
  private transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public File(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(File obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * Clears ownership and zeroes the address before returning, so repeat calls are no-ops.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        alrirexJNI.delete_File(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setFullPath(String value) {
    alrirexJNI.File_fullPath_set(swigCPtr, this, value);
  }

  public String getFullPath() {
    return alrirexJNI.File_fullPath_get(swigCPtr, this);
  }

  public void setName(String value) {
    alrirexJNI.File_name_set(swigCPtr, this, value);
  }

  public String getName() {
    return alrirexJNI.File_name_get(swigCPtr, this);
  }

  public void setSize(long value) {
    // Size and mtime are Java longs; no unit or range check is made here.
    alrirexJNI.File_size_set(swigCPtr, this, value);
  }

  public long getSize() {
    return alrirexJNI.File_size_get(swigCPtr, this);
  }

  public void setMtime(long value) {
    alrirexJNI.File_mtime_set(swigCPtr, this, value);
  }

  public long getMtime() {
    return alrirexJNI.File_mtime_get(swigCPtr, this);
  }

  public File() {
    this(alrirexJNI.new_File(), true);
  }

}
