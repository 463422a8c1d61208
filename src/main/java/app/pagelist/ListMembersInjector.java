/*
 * Static helpers that assign the toolbar context and the permission-helper factory directly to a
 * MatchItemsListPageItem's fields, one field per method, overwriting any earlier value.
 */
package app.pagelist;

import app.navigation.ToolbarContext;

import de.elmenex.messeapp.core.fragments.permission.helper.PermissionHelper;

public final class ListMembersInjector {

  public static void injectContextProvider(MatchItemsListPageItem instance,
      ToolbarContext contextProvider) {
    instance.contextProvider = contextProvider;
  }

  public static void injectPermissionHelperFactory(MatchItemsListPageItem instance,
      PermissionHelper.Factory permissionHelperFactory) {
    instance.permissionHelperFactory = permissionHelperFactory;
  }
}
