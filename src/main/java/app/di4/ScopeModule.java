package app.di4;

import androidx.compose.runtime.internal.StabilityInferred;

import javax.inject.Singleton;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ThreadPoolDispatcherKt;
import kotlinx.coroutines.CoroutineDispatcher;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class ScopeModule {

    /**
     * The constructor is private, so this is the only instance.
     */
    @NotNull
    public static final ScopeModule INSTANCE = new ScopeModule();

    private ScopeModule() {
    }

    @Singleton
    @NotNull
    public final CoroutineDispatcher provideRealmScope() {
        return ThreadPoolDispatcherKt.newSingleThreadContext("realm");
    }

    @NotNull
    public final CoroutineDispatcher provideDefaultScope() {
        return Dispatchers.getMain().getImmediate();
    }
}
