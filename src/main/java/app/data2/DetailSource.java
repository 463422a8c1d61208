package app.data2;

import app.model.Either;
import app.model.ItemPage;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Suspend-style lookup of one ItemPage by id, wrapped in Either.
 */
public interface DetailSource {

    @Nullable
    Object loadDetail(@NotNull String id, @NotNull Continuation<? super Either<Object, ItemPage>> cont);

}
