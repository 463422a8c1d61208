package app.geofence;

import app.model.Either;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ResultSource {
    /**
     * Kotlin suspend-style signature: nullable Object return plus a continuation argument typed
     * over the Either result.
     */
    Object load(@NotNull Continuation<? super Either<Object, Unit>> continuation);
}
