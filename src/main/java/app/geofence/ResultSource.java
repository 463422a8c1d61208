package app.geofence;

import app.model.Either;

import ei.z_2;

import hi.d_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ResultSource {
    /**
     * Kotlin suspend-style signature: nullable Object return plus a $completion argument typed
     * over the Either result.
     */
    @Nullable
    Object load(@NotNull d_2<? super Either<Object, z_2>> $completion);
}
