package app.repository;

import app.model.GeoFenceData;

import ei.z_2;

import hi.d_2;

import java.util.List;

import kotlinx.coroutines.flow.g_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ItemFetcher {
    /**
     * May return null. Both the list and the last parameter must be non-null.
     */
    @Nullable
    Object fetchItems(@NotNull List<GeoFenceData> list, @NotNull d_2<? super g_2<z_2>> cont);
}
