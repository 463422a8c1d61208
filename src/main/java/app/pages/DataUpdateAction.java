package app.pages;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.activities.BaseActivity2;
import de.elmenex.messeapp.core.activities.DashboardActivityBase;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import events.ResultSummaryEvent;

/**
 * A page item that starts or requests a data update instead of showing content. It subscribes to
 * EventBus so it can rebuild the page items once the update finishes.
 */
public class DataUpdateAction extends PageItem {

  private static DataUpdateAction registeredInstance;

  private final AppComponent appComponent;
  private boolean reloadOnResume = false;

  @Inject
  DataUpdateAction(AppComponent appComponent) {
    this.appComponent = appComponent;
    // EventBus throws on register unless the class has a public @Subscribe method, which
    // onUpdateFinishedEvent provides. Only the most recently created instance stays registered, so
    // one event runs initPageItems() and rebuildNavigation() once.
    synchronized (DataUpdateAction.class) {
      if (registeredInstance != null) {
        EventBus.getDefault().unregister(registeredInstance);
      }
      registeredInstance = this;
      EventBus.getDefault().register(this);
    }
  }

  @Override
  protected Fragment createFragment() {
    return null;
  }

  public void setReloadOnResume(boolean reloadOnResume) {
    this.reloadOnResume = reloadOnResume;
  }

  /**
   * Uses the default thread mode, so it runs on whichever thread posted the ResultSummaryEvent.
   */
  @Subscribe
  public void onUpdateFinishedEvent(ResultSummaryEvent event) {
    AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.TrackingAction.DATA_UPDATE_FULL, "homeNavi_updateButton", "");

    // The page items are rebuilt before rebuildNavigation() so the drawer shows the rebuilt state.
    appComponent.initPageItems();

    getCurrentActivity().rebuildNavigation();
  }

  @Override
  protected void startPage(Class<? extends BaseActivity2> activityClass) {
    // always started without a target activity class
    super.startPage(null);
  }

  @Override
  protected String getPageKey() { return null; }

  @Override
  protected void displayPageInternal(Class<? extends BaseActivity2> activityClass) {
    // The field defaults to false, so an instance created directly by DataUpdateActionFactory
    // starts the update in place. Instances from DataUpdateActionBuilder get true.
    if (reloadOnResume) {
      finishOrNavigateHome();
    } else {
      AppGlobals.getDatabase().getUpdateManager().startFullUpdate(true);
    }
  }

  private void finishOrNavigateHome() {
    BaseActivity2 activity = getCurrentActivity();

    // The dashboard can run the update itself; any other activity hands the request back to its
    // caller.
    if (activity instanceof DashboardActivityBase) {
      AppGlobals.getDatabase().getUpdateManager().startFullUpdate(true);

    } else {
      Intent intent = new Intent();
      // The "runUpdate" extra tells the caller to start the update after this activity closes.
      // setResult must come before finish() for the caller to receive it.
      intent.putExtra("runUpdate", true);
      activity.setResult(Activity.RESULT_OK, intent);
      activity.finish();
    }
  }
}
