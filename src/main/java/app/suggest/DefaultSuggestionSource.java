/*
 * Suggestion source that ignores the notification config and immediately returns a Left holding an
 * error message. Callers always receive the error branch, and the call never suspends.
 */
package app.suggest;

import app.model.Either;
import app.model.ErrorMessage;
import app.model.NotificationConfig;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(
   parameters = 0
)
public final class DefaultSuggestionSource implements SuggestionSource {
   /**
    * The injectable no-argument constructor lets it be provided without dependencies.
    */
   @Inject
   public DefaultSuggestionSource() {
   }

   @Override
   @Nullable
   public Object fetchSuggestions(@NotNull final NotificationConfig notificationConfig, @NotNull final Continuation<? super Either<Object, Unit>> continuation) {
      return (new Either.Left<>(new ErrorMessage("not implemented")));
   }
}
