package app.data2;

import info.Detail;
import app.model.Either;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Kotlin suspend functions called from Java; each result arrives as an Either through its
 * continuation.
 */
public interface ItemSource {

    @Nullable
    Object fetchItems(@NotNull Continuation<? super Either<Object, ? extends List<? extends Detail>>> cont);

    @Nullable
    Object fetchDetail(@NotNull String value, @NotNull Continuation<? super Either<Object, Unit>> cont);
}
