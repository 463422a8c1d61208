/*
 * Declares loading and submitting of a LoginStatus, each reporting back through an optional Kotlin
 * callback that may be null.
 */
package app.match;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LoginHandler {

		void load(@Nullable Function0<Unit> onLoaded);

		void submit(@NotNull LoginStatus status, @Nullable Function1<? super LoginStatus, Unit> onSuccess);

}
