/*
 * Holds the fully qualified class name of the notification list view model as a constant string.
 */
package app.notification2;

public final class NotificationListViewModelClass {

    public NotificationListViewModelClass() {
    }

    public static String getClassName() {
        return "de.elmenex.messeapp.core.notification.viewmodel.NotificationListViewModel";
    }
}
