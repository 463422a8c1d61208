package app.notifications;

import app.model.Conversion;
import app.model.Either;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Both methods hand their Either result to the continuation; the returned Object may be null.
 */
public interface GeoFenceSource {
    @Nullable
    Object getGeoFenceNotificationConfig(@NotNull String str, @NotNull Continuation<? super Either<Object, Unit>> continuation);

    @Nullable
    Object getGeoFences(@NotNull Continuation<? super Either<Object, ? extends List<Conversion>>> continuation);
}
