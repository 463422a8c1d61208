/*
 * Contract for fetching suggestions for a notification config, shaped as a Kotlin suspend
 * function. The result is an Either of an error or Unit, delivered through the continuation.
 */
package app.suggest;

import app.model.Either;
import app.model.NotificationConfig;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SuggestionSource {
    Object fetchSuggestions(
            @NotNull NotificationConfig notificationConfig,
            @NotNull Continuation<? super Either<Object, Unit>> continuation
    );
}
