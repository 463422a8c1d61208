package de.elmenex.messeapp.core.fragments;

import de.elmenex.messeapp.core.AbstractAppSettings;
import de.elmenex.messeapp.core.fragments.permission.helper.PermissionHelper;

import app.navigation.ToolbarContext;

/**
 * Writes the injected fields of DynamicDetailPageFragment directly. Those fields must stay public
 * for these setters to compile.
 */
public final class DynamicDetailPageInjector {

  public static void setCoreHolder(DynamicDetailPageFragment instance, AbstractAppSettings coreHolder) {
        instance.coreHolder = coreHolder;
    }

  public static void setSettingsStore(DynamicDetailPageFragment instance, ToolbarContext settingsStore) {
    instance.settingsStore = settingsStore;
  }

  public static void setPermissionHelperFactory(DynamicDetailPageFragment instance, PermissionHelper.Factory permissionHelperFactory) {
    instance.permissionHelperFactory = permissionHelperFactory;
  }
}
