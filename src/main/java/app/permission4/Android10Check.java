/*
 * Injectable check whether the device runs API level 29 (Q) or later, reading
 * Build.VERSION.SDK_INT on every call.
 */
package app.permission4;

import android.os.Build;

import androidx.compose.runtime.internal.StabilityInferred;

import javax.inject.Inject;

@StabilityInferred(
        parameters = 0
)
public final class Android10Check {
    public final boolean isAndroid10OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    @Inject
    public Android10Check() {
    }
}
