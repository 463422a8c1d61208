package coroutines;

import continuations.Continuation;
import org.jetbrains.annotations.NotNull;

import functions.Function1;
import functions.Function2;

/**
 * Static entry points that only forward to CoroutineImpl and CoroutineBase. They add no behavior,
 * so any change in semantics belongs in those classes.
 */
public final class CoroutineIntrinsics extends CoroutineBase {
   @NotNull
   public static Continuation wrapCoroutine(@NotNull Function1 block, @NotNull Continuation completion) {
      return CoroutineImpl.wrapCoroutine(block, completion);
   }

   @NotNull
   public static Continuation wrapCoroutineWithReceiver(@NotNull Function2 block, Object receiver, @NotNull Continuation completion) {
      return CoroutineImpl.wrapCoroutineWithReceiver(block, receiver, completion);
   }

   @NotNull
   public static Continuation intercept(@NotNull Continuation continuation) {
      return CoroutineImpl.intercept(continuation);
   }

   @NotNull
   public static Object suspendedMarker() {
      return CoroutineBase.suspendedMarker();
   }
}
