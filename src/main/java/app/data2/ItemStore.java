package app.data2;

import app.notify.LocalNotificationConfig;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Kotlin suspend functions called from Java; each resumes its continuation with Unit and returns
 * no value.
 */
public interface ItemStore {

    @Nullable
    Object saveIds(@NotNull List<String> ids, @NotNull Continuation<? super Unit> cont);

    @Nullable
    Object saveItems(@NotNull List<? extends LocalNotificationConfig> items, @NotNull Continuation<? super Unit> cont);
}
