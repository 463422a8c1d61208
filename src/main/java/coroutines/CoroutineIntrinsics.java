/*
 * Static Java entry points over Kotlin's coroutine intrinsics: a suspend block, with or without a
 * receiver, becomes a continuation that is neither started nor intercepted, intercept wraps a
 * continuation with the interceptor from its context, and suspendedMarker returns the shared
 * suspension sentinel.
 */
package coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CoroutineIntrinsics extends CoroutineBase {
   @NotNull
   public static Continuation wrapCoroutine(@NotNull Function1 block, @NotNull Continuation completion) {
      return IntrinsicsKt.createCoroutineUnintercepted(block, completion);
   }

   @NotNull
   public static Continuation wrapCoroutineWithReceiver(@NotNull Function2 block, Object receiver, @NotNull Continuation completion) {
      return IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion);
   }

   @NotNull
   public static Continuation intercept(@NotNull Continuation continuation) {
      return IntrinsicsKt.intercepted(continuation);
   }

   /**
    * Hides the inherited static of the same name and delegates to it, so both classes return the
    * identical sentinel.
    */
   @NotNull
   public static Object suspendedMarker() {
      return CoroutineBase.suspendedMarker();
   }
}
