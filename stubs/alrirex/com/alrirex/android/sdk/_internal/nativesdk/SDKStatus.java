package com.alrirex.android.sdk._internal.nativesdk;

import com.alrirex.android.sdk._internal.Strings;

/** Stand-in for the indoor-positioning SDK's SWIG enum SDKStatus (its native library can't be had); the bindings only map native values back to it. */
public enum SDKStatus {
    ;

    public final int swigValue() {
      return ordinal();
    }

    public static SDKStatus swigToEnum(int swigValue) {
      for (SDKStatus value : values())
        if (value.swigValue() == swigValue)
          return value;
      throw new IllegalArgumentException(Strings.concat("No enum ", SDKStatus.class, " with value ", swigValue));
    }
}
