package de.elmenex.messeapp.core.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.tools.LinkType;

/**
 * The default page host: shows the page it was started for (or the page of the "pagelink" extra) in its content container and selects the drawer item of "selectedDrawerPosition". Creates its component manager lazily and injects CoreMainActivity_ fields once the context is available.
 */
public abstract class CoreMainActivityBase extends BaseActivity2 implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /** Id of a page to open, from the "pagelink" extra. */
  protected String pageLink;

  /** Position of the drawer item to select, from the "selectedDrawerPosition" extra. */
  protected Integer selectedDrawerPosition;

  CoreMainActivityBase() {
    registerContextListener();
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void injectActivity() {
    if (!injected) {
      injected = true;
      ((CoreMainInjector) generatedComponent()).injectCoreMain((CoreMainActivity_) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onSetupContent() {
    super.onSetupContent();
    if (pageLink != null) {
      AppGlobals.getDatabase().getLinkHandler().handleLink(null, LinkType.PAGE_LINK, pageLink);
    }
    if (selectedDrawerPosition != null && naviController != null) {
      naviController.selectItem(selectedDrawerPosition, false);
    }
  }
}
