/*
 * Injectable ItemFetcher whose fetchItems never returns normally. Every call throws a plain
 * checked Exception, which sneakyThrow passes through without declaring it.
 */
package app.repository;

import app.model.GeoFenceData;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.List;

import javax.inject.Inject;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class StubItemFetcher implements ItemFetcher {
    @Inject
    public StubItemFetcher() {
    }

    @Nullable
    @Override
    public Object fetchItems(@NotNull List<GeoFenceData> list, @NotNull Continuation<? super Flow<Unit>> continuation) {
        // sneakyThrow never returns, so this throw is never reached; it is only there to satisfy
        // the compiler's flow analysis.
        throw StubItemFetcher.<RuntimeException>sneakyThrow(new Exception("Core implement not implement"));
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure, the cast to T is unchecked, so the original Exception is rethrown
        // unchanged.
        throw (T) thrown;
    }
}
