package app.match;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function1;

public interface LoginHandler {

		/**
		 * The callback may be null, so callers can omit it.
		 */
		void load(@Nullable Function0<Unit> onLoaded);

		void submit(@NotNull LoginStatus status, @Nullable Function1<? super LoginStatus, Unit> onSuccess);

}
