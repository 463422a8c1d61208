package app.di4;

import javax.inject.Provider;

import kotlinx.coroutines.o0_2;

public final class MainDispatcherProvider implements Provider {
  @Override
  public o0_2 get() {
    // get() and the static method return the same value from the shared module instance.
    return provideMainDispatcher();
  }

  public static o0_2 provideMainDispatcher() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(DispatcherModule.INSTANCE.provideMainDispatcher());
  }
}
