package app.sync;

import app.model.Either;
import app.notify.LocalNotification;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Methods taking a continuation answer with an Either. observeProgress and observeItems return Flow
 * values instead.
 */
public interface ContentSource {
	@Nullable
	Object fetchConfig(@NotNull String key, @NotNull Continuation<? super Either<Object, Unit>> continuation);

	@Nullable
	Object loadAll(@NotNull Continuation<? super Either<Object, Unit>> continuation);

	@NotNull
	Flow<Integer> observeProgress();

	@NotNull
	Flow<List<LocalNotification>> observeItems();

	@Nullable
	Object saveItem(@NotNull LocalNotification localNotification, @NotNull Continuation<? super Unit> continuation);
}
