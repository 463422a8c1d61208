/*
 * Factory contract: from a config string and a NotificationConfig, produce an Either whose right
 * side is Unit.
 */
package app.geofence;

import app.model.Either;
import app.model.NotificationConfig;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public interface LoaderFactory {
    @NotNull
    Either<Object, Unit> createSource(@NotNull String configvalue, @NotNull NotificationConfig notification);
}
