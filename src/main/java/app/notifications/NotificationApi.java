package app.notifications;

import app.model.Either;
import app.model.NotificationPaginationData;
import app.model.NotificationTemplateUsageData;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NotificationApi {

    Object reportNotificationTemplateConversion(@NotNull String str, @NotNull String str2, @NotNull Continuation<? super Either<Object, Unit>> continuation);

    Object saveGeoFenceNotificationConfig(@NotNull String str, @NotNull String str2, @NotNull NotificationTemplateUsageData notificationTemplateUsageData, @NotNull Continuation<? super Either<Object, Unit>> continuation);

    /**
     * Unlike the other parameters in this interface, the first String here may be null.
     */
    Object updateGeoFenceNotificationConfigs(@Nullable String str, @NotNull String str2, int i, @NotNull Continuation<? super Either<Object, NotificationPaginationData>> continuation);

    public static final class DefaultImpls {
        /**
         * Bit 4 of mask marks the int argument as omitted, so it becomes 0. A non-null handler
         * always throws instead of calling through.
         */
        public static Object updateGeoFenceNotificationConfigs$default(NotificationApi notificationApi, String str, String str2, int i, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateGeoFenceNotificationConfigs");
            }
            if ((mask & 4) != 0) {
                i = 0;
            }
            return notificationApi.updateGeoFenceNotificationConfigs(str, str2, i, continuation);
        }
    }
}
