/*
 * Dagger module with two coroutine dispatchers: a singleton single-thread dispatcher qualified by
 * RealmDispatcher, and an unscoped immediate main dispatcher.
 */
package app.di4;

import androidx.compose.runtime.internal.StabilityInferred;

import javax.inject.Singleton;

import app.di3.RealmDispatcher;

import dagger.Module;
import dagger.Provides;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ThreadPoolDispatcherKt;

import org.jetbrains.annotations.NotNull;

@Module
@StabilityInferred(parameters = 0)
public final class ScopeModule {

    @NotNull
    public static final ScopeModule INSTANCE = new ScopeModule();

    private ScopeModule() {
    }

    @Provides
    @Singleton
    @RealmDispatcher
    @NotNull
    public static CoroutineDispatcher provideRealmDispatcher() {
        // Each call starts another thread named "realm", so the singleton scope is what keeps all
        // realm work on one thread.
        return ThreadPoolDispatcherKt.newSingleThreadContext("realm");
    }

    @Provides
    @NotNull
    public static CoroutineDispatcher provideMainImmediateDispatcher() {
        // The immediate variant runs work at once when already on the main thread instead of
        // posting it.
        return Dispatchers.getMain().getImmediate();
    }
}
