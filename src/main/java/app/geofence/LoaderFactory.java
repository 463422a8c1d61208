package app.geofence;

import app.model.Either;
import app.model.NotificationConfig;

import ei.z_2;

import org.jetbrains.annotations.NotNull;

public interface LoaderFactory {
    /**
     * Result comes back as an Either, so callers must handle both sides.
     */
    @NotNull
    Either<Object, z_2> createSource(@NotNull String configvalue, @NotNull NotificationConfig notification);
}
