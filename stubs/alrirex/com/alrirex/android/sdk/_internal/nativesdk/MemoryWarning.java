package com.alrirex.android.sdk._internal.nativesdk;

import com.alrirex.android.sdk._internal.Strings;

/** Stand-in for the indoor-positioning SDK's SWIG enum MemoryWarning (its native library can't be had); the bindings only map native values back to it. */
public enum MemoryWarning {
    ;

    public final int swigValue() {
      return ordinal();
    }

    public static MemoryWarning swigToEnum(int swigValue) {
      for (MemoryWarning value : values())
        if (value.swigValue() == swigValue)
          return value;
      throw new IllegalArgumentException(Strings.concat("No enum ", MemoryWarning.class, " with value ", swigValue));
    }
}
