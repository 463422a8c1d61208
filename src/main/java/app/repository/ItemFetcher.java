/*
 * Kotlin suspend-function contract as seen from Java: fetchItems takes a list of GeoFenceData and
 * a Continuation, and yields a Flow of Unit.
 */
package app.repository;

import app.model.GeoFenceData;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ItemFetcher {
    @Nullable
    Object fetchItems(@NotNull List<GeoFenceData> list, @NotNull Continuation<? super Flow<Unit>> cont);
}
