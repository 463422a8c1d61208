/*
 * Puts the given ToolbarContext straight into a BaseActivity2's toolbarContext field.
 */
package de.elmenex.messeapp.core.activities;

import app.navigation.ToolbarContext;

public final class ActivityHelperInjector {
  public static void setToolbarContext(BaseActivity2 instance, ToolbarContext fieldValue) {
    instance.toolbarContext = fieldValue;
  }
}
