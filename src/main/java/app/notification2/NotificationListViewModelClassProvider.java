/*
 * Provider of the notification list view model class name. Both get and the static
 * resolveClassName pass the constant through ClassNameResolver.returnNonNull.
 */
package app.notification2;

import javax.inject.Provider;

import app.inject.ClassNameResolver;

public final class NotificationListViewModelClassProvider implements Provider<String> {

    @Override
    public String get() {
        return resolveClassName();
    }

    public NotificationListViewModelClassProvider() {
    }

    public static String resolveClassName() {
        String className = NotificationListViewModelClass.getClassName();
        return ClassNameResolver.returnNonNull(className);
    }
}
