package app.notifications;

import app.model.Either;
import app.model.ItemPage;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The single lookup takes a String and delivers an Either of ItemPage through the continuation.
 */
public interface NotificationTemplateSource {
    Object getNotificationTemplate(@NotNull String str, @NotNull Continuation<? super Either<Object, ItemPage>> continuation);
}
