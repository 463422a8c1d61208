package app.di4;

import androidx.compose.runtime.internal.StabilityInferred;

import javax.inject.Singleton;

import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.t1_2;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class DispatcherModule {

    /**
     * The constructor is private, so this is the only instance.
     */
    @NotNull
    public static final DispatcherModule INSTANCE = new DispatcherModule();

    private DispatcherModule() {

    }

    @Singleton
    @NotNull
    public final MainCoroutineDispatcher provideMainDispatcher() {
        return t1_2.a;
    }
}
