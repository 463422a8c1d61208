/*
 * Declares a checked exception that adds no fields or methods to Exception.
 */
package app.model;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class TraceException extends Exception {
}
