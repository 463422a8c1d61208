/*
 * Static helpers that assign the app settings and the permission helper factory straight into a
 * StartPageFragment's fields, one field per method.
 */
package app.injection;

import de.elmenex.messeapp.core.AbstractAppSettings;
import de.elmenex.messeapp.core.fragments.permission.helper.PermissionHelper;

public final class MembersInjectors {
  public static void injectAppSettings(StartPageFragment instance, AbstractAppSettings value) {
    instance.appSettings = value;
  }

  public static void injectPermissionHelperFactory(StartPageFragment instance, PermissionHelper.Factory value) {
    instance.permissionHelperFactory = value;
  }
}
