/*
 * Assigns dependencies directly to a DetailPageItem's fields: one method sets its context
 * provider, the other its permission helper factory, and each replaces the field's previous value.
 */
package app.detail;

import app.navigation.ToolbarContext;

import de.elmenex.messeapp.core.fragments.permission.helper.PermissionHelper;

public final class FieldInjector<T> {
    public static <T> void injectContextProvider(DetailPageItem<T> instance,
        ToolbarContext contextProvider) {
        instance.contextProvider = contextProvider;
    }

    public static <T> void injectPermissionHelperFactory(DetailPageItem<T> instance,
        PermissionHelper.Factory permissionHelperFactory) {
        instance.permissionHelperFactory = permissionHelperFactory;
    }
}
