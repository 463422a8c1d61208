package app.list;

import app.category.sections.AppointmentItem;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Suspend-style loader that hands back a list of AppointmentItem through the continuation.
 */
public interface ListItemsProvider {
    @Nullable
    Object loadItems(@NotNull Continuation<? super List<AppointmentItem>> cont);
}
