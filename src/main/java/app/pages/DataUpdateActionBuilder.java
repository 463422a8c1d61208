/*
 * Builds DataUpdateAction items from the injected provider and sets reloadOnResume on each one
 * before returning it.
 */
package app.pages;

import javax.inject.Inject;
import javax.inject.Provider;

import org.jetbrains.annotations.NotNull;

public class DataUpdateActionBuilder extends PageItemBuilder<DataUpdateActionBuilder, DataUpdateAction> {

    /**
     * No setter exists here, so every built action gets true and takes the finish-or-navigate-home
     * path.
     */
    private boolean reloadOnResume = true;

    @Inject
    DataUpdateActionBuilder(Provider<DataUpdateAction> provider) { super(provider); }

    @NotNull
    @Override
    public DataUpdateAction build() {
      DataUpdateAction action = super.build();
      action.setReloadOnResume(reloadOnResume);
      return action;
    }
}
