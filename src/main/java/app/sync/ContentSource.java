package app.sync;

import app.model.Either;
import app.notify.LocalNotification;

import ei.z_2;

import hi.d_2;

import java.util.List;

import kotlinx.coroutines.flow.g_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Methods taking a continuation answer with an Either. observeProgress and observeItems return g_2
 * values instead.
 */
public interface ContentSource {
	@Nullable
	Object fetchConfig(@NotNull String key, @NotNull d_2<? super Either<Object, z_2>> continuation);

	@Nullable
	Object loadAll(@NotNull d_2<? super Either<Object, z_2>> continuation);

	@NotNull
	g_2<Integer> observeProgress();

	@NotNull
	g_2<List<LocalNotification>> observeItems();

	@Nullable
	Object saveItem(@NotNull LocalNotification localNotification, @NotNull d_2<? super z_2> continuation);
}
