package app.detail;

import app.navigation.ToolbarContext;

import de.elmenex.messeapp.core.fragments.permission.helper.PermissionHelper;

/**
 * Assigns collaborators straight into the item's fields with no null check; the last call wins.
 */
public final class FieldInjector<T> {
    public static <T> void injectCallback(DetailPageItem<T> instance,
        ToolbarContext callback) {
        instance.contextProvider = callback;
    }

    public static <T> void injectPermissionCallback(DetailPageItem<T> instance,
        PermissionHelper.Factory callback) {
        instance.permissionHelperFactory = callback;
    }
}
