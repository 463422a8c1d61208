/*
 * Wraps a Kotlin no-argument action as an OkHttp task: name and flag go to the Task constructor,
 * and runOnce invokes the action and returns -1, so the queue does not reschedule it.
 */
package timers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.internal.concurrent.Task;

public final class ActionTimerTask extends Task {
   final String name;
   final boolean repeating;
   final Function0<Unit> action;

   public ActionTimerTask(String name, boolean repeating, Function0<Unit> action) {
      super(name, repeating);
      this.name = name;
      this.repeating = repeating;
      this.action = action;
   }

   @Override
   public long runOnce() {
      this.action.invoke();
      return -1L;
   }
}
