package com.alrirex.android.sdk._internal.nativesdk;

import com.alrirex.android.sdk._internal.Strings;

/** Stand-in for the indoor-positioning SDK's SWIG enum ApplicationLifecycle (its native library can't be had); the bindings only map native values back to it. */
public enum ApplicationLifecycle {
    ;

    public final int swigValue() {
      return ordinal();
    }

    public static ApplicationLifecycle swigToEnum(int swigValue) {
      for (ApplicationLifecycle value : values())
        if (value.swigValue() == swigValue)
          return value;
      throw new IllegalArgumentException(Strings.concat("No enum ", ApplicationLifecycle.class, " with value ", swigValue));
    }
}
