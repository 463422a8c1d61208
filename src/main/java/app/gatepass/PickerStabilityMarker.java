/*
 * Empty final class that carries Compose's StabilityInferred annotation with parameters set to 0.
 */
package app.gatepass;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class PickerStabilityMarker {}
