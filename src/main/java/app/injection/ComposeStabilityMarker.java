/*
 * Empty final class carrying the Compose stability annotation with zero parameters.
 */
package app.injection;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(
   parameters = 0
)
public final class ComposeStabilityMarker {
}
