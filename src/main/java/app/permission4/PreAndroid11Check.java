/*
 * Injectable check whether the device runs below API level 30 (R), reading Build.VERSION.SDK_INT
 * on every call.
 */
package app.permission4;

import android.os.Build;

import androidx.compose.runtime.internal.StabilityInferred;

import javax.inject.Inject;

@StabilityInferred(
        parameters = 0
)
public final class PreAndroid11Check {
    public final boolean isBeforeAndroid11() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.R;
    }

    @Inject
    public PreAndroid11Check() {
    }
}
