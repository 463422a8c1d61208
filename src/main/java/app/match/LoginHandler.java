package app.match;

import ei.z_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pi.l_2;

public interface LoginHandler {

		/**
		 * The callback may be null, so callers can omit it.
		 */
		void load(@Nullable pi.a_2<z_2> onLoaded);

		void submit(@NotNull LoginStatus status, @Nullable l_2<? super LoginStatus, z_2> onSuccess);

}
