package app.di4;

import androidx.compose.runtime.internal.StabilityInferred;

import javax.inject.Singleton;

import kotlinx.coroutines.e1_2;
import kotlinx.coroutines.e3_2;
import kotlinx.coroutines.k0_2;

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
    public final k0_2 provideRealmScope() {
        return e3_2.d("realm");
    }

    @NotNull
    public final k0_2 provideDefaultScope() {
        return e1_2.c().n();
    }
}
