package coroutines;

import org.jetbrains.annotations.NotNull;

class CoroutineBase extends CoroutineImpl {
   @NotNull
   public static Object suspendedMarker() {
      // Returns the same constant on every call, so callers can compare by reference.
      return CoroutineSingletons.COROUTINE_SUSPENDED;
   }
}
