/*
 * Exposes Kotlin's coroutine suspension sentinel to Java code through a static accessor.
 */
package coroutines;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import org.jetbrains.annotations.NotNull;

class CoroutineBase {
   @NotNull
   public static Object suspendedMarker() {
      return CoroutineSingletons.COROUTINE_SUSPENDED;
   }
}
