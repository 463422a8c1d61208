package app.notifications;

import app.model.Conversion;
import app.model.Either;

import ei.z_2;

import hi.d_2;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Both methods hand their Either result to the continuation; the returned Object may be null.
 */
public interface GeoFenceSource {
    @Nullable
    Object getGeoFenceNotificationConfig(@NotNull String str, @NotNull d_2<? super Either<Object, z_2>> continuation);

    @Nullable
    Object getGeoFences(@NotNull d_2<? super Either<Object, ? extends List<Conversion>>> continuation);
}
