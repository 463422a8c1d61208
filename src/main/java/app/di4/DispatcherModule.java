/*
 * Dagger module that supplies the coroutine main dispatcher, scoped as a singleton so every
 * injection point shares one instance.
 */
package app.di4;

import androidx.compose.runtime.internal.StabilityInferred;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

import org.jetbrains.annotations.NotNull;

/**
 * Holds only static provider methods; INSTANCE and the private constructor keep it a single
 * object.
 */
@Module
@StabilityInferred(parameters = 0)
public final class DispatcherModule {

    @NotNull
    public static final DispatcherModule INSTANCE = new DispatcherModule();

    private DispatcherModule() {

    }

    @Provides
    @Singleton
    @NotNull
    public static MainCoroutineDispatcher provideMainDispatcher() {
        return Dispatchers.getMain();
    }
}
