/*
 * Static setters that assign the three injectable fields of DynamicDetailPageFragment, one field
 * per method.
 */
package de.elmenex.messeapp.core.fragments;

import de.elmenex.messeapp.core.AbstractAppSettings;
import de.elmenex.messeapp.core.fragments.permission.helper.PermissionHelper;

import app.navigation.ToolbarContext;

public final class DynamicDetailPageInjector {

  public static void setAppSettings(DynamicDetailPageFragment instance, AbstractAppSettings appSettings) {
        instance.appSettings = appSettings;
    }

  public static void setToolbarContext(DynamicDetailPageFragment instance, ToolbarContext toolbarContext) {
    instance.toolbarContext = toolbarContext;
  }

  public static void setPermissionHelperFactory(DynamicDetailPageFragment instance, PermissionHelper.Factory permissionHelperFactory) {
    instance.permissionHelperFactory = permissionHelperFactory;
  }
}
