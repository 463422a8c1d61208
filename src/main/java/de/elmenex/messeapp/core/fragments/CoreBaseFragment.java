/*
 * Base for the app's fragments that ties each fragment to a PageItem and to a BaseActivity2 host.
 * onCreate reads flags and the page id from the arguments, and getPageItem() resolves that id
 * through the AppComponent taken from AppGlobals at construction. Lifecycle callbacks post calls
 * on the page item to the main looper, so those calls run after the current callback returns.
 * While resumed, the fragment registers itself with the injected ToolbarContext and refreshes the
 * toolbar title. Pause and destroy unregister it, and a destroy without saved state removes the
 * temporary page item.
 */
package de.elmenex.messeapp.core.fragments;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import app.navigation.ToolbarContext;
import app.pages.AppComponent;
import app.pages.PageItem;

import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.activities.BaseActivity2;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public abstract class CoreBaseFragment extends Fragment {
  /**
   * Set in onAttach. setToolbarTitle, hideKeyboard and onCreateView dereference it without a null
   * check, so they need an attached fragment.
   */
  protected BaseActivity2 activity;

  public static final String IS_FULLSCREEN_DIALOG = "isFullscreenDialog";
  public static final String IS_VIEW_PAGER_PAGE = "isViewPagerPage";

  protected boolean isFullscreenDialog = false;
  protected boolean isViewPagerPage = false;
  protected boolean isRootPage;

  /**
   * Key for pageManager lookups; it is null when the fragment has no arguments.
   */
  private String pageItemId;
  private boolean isCreated;
  /**
   * True between onSaveInstanceState and the next onResume; onDestroy uses it to tell a removed
   * fragment from one torn down with its state saved.
   */
  private boolean isInstanceStateSaved;
  /**
   * Set by commitSuicide and never cleared; it stops later menu-creation and view-created
   * callbacks from reaching the page item.
   */
  private boolean isSuiciding;
  /**
   * Evaluated when the fragment object is constructed, so AppGlobals must already hold its
   * database by then.
   */
  protected AppComponent pageManager = AppGlobals.getDatabase().getAppComponent();
  /**
   * Set in onCreate only when the page item implements ActionModeListener; the menu callbacks do
   * nothing while it is null.
   */
  private ActionModeListener actionBarOptionProvider;

  @Inject
  public ToolbarContext contextProvider;

  /**
   * A non-null getToolbarTitle() wins. The resource id is used only when it is positive, so the
   * default 0 leaves the current title untouched.
   */
  private void setToolbarTitle() {
    ActionBar actionBar = activity.getSupportActionBar();
    if (actionBar == null) {
      return;
    }
    if (getToolbarTitle() != null) {
      actionBar.setTitle(getToolbarTitle());
    } else if (getToolbarTitleResId() > 0) {
      actionBar.setTitle(getToolbarTitleResId());
    }
  }

  /**
   * Without a focused view there is no window token to hide the keyboard from, so nothing happens.
   */
  private void hideKeyboard() {
    View cf = activity.getCurrentFocus();
    if (cf != null) {
      InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
      inputManager.hideSoftInputFromWindow(cf.getWindowToken(), 0);
    }
  }

  /**
   * Clears the provider only if it still points to this fragment, so a fragment that registered
   * itself later is not unregistered by this one.
   */
  private void removeContextProviderReferences() {
    if (contextProvider.getFragment() == this) {
      contextProvider.setFragment(null);
    }
  }

  /**
   * Liefert den Seitentitel aus dem Argument pi_pageTitle.
   * Abgeleitete Fragments können diese Methode überschreiben.
   *
   * @return {@link CharSequence} des Seitentitels
   */
  protected CharSequence getToolbarTitle() {
    Bundle args = getArguments();
    if (args != null) {
      return args.getString("pi_pageTitle");
    }
    return null;
  }

  protected void commitSuicide() {
    // Marked before closing the page, so callbacks fired during the close already see the flag.
    isSuiciding = true;
    activity.closeCurrentPage(true);
  }

  protected int getScreenOrientation() {
    return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
  }

  protected int getToolbarTitleResId() {
    return 0;
  }

  protected boolean isMyPageItem(PageItem pageItem) {
    // True only when the fragment manager's fragment for the page item's tag is this very
    // instance, not merely one of the same class.
    return activity != null && pageItem != null && activity.getSupportFragmentManager().findFragmentByTag(pageItem.getFragmentTag()) == this;
  }

  protected boolean isCreated() {
    return isCreated(false);
  }

  /**
   * Reports whether onCreate ran without a pause since; passing true also clears the flag.
   * Example: after onCreate, isCreated(true) returns true and a following isCreated() returns
   * false.
   */
  protected boolean isCreated(boolean resetIsCreated) {
    boolean result = isCreated;
    if (resetIsCreated) {
      isCreated = false;
    }
    return result;
  }

  protected boolean isSafe() {
    // Guards work that touches the view: the fragment must be added, not removing or detached, and
    // must have an activity and a created view.
    return !isRemoving() && getActivity() != null && !isDetached() && isAdded() && getView() != null;
  }

  protected boolean isSuiciding() {
    return isSuiciding;
  }

  @Override
  public void onAttach(@NotNull Context context) {
    super.onAttach(context);

    // Fails fast because the rest of the class calls BaseActivity2 methods on the host.
    if (!(context instanceof BaseActivity2)) {
      throw new IllegalStateException(CoreBaseFragment.class.getSimpleName() + "s can only be attached to instances of " + BaseActivity2.class.getSimpleName());
    }

    activity = (BaseActivity2) context;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Bundle arguments = getArguments();
    if (arguments != null) {
      // Missing keys read as false or null, so a fragment created without these arguments behaves
      // as a non-root page outside a view pager and outside a fullscreen dialog.
      isViewPagerPage = arguments.getBoolean(IS_VIEW_PAGER_PAGE);
      isFullscreenDialog = arguments.getBoolean(IS_FULLSCREEN_DIALOG);
      pageItemId = arguments.getString("PageItem.pageId");
      isRootPage = arguments.getBoolean("PageItem.isRootPage");
    }
    PageItem pageItem = getPageItem();
    if (pageItem instanceof ActionModeListener) {
      actionBarOptionProvider = (ActionModeListener) pageItem;
      // The options menu is enabled only for page items that supply menu handling.
      setHasOptionsMenu(true);
    }
    if (pageItem != null) {
      // Posted instead of called directly, so the page item reacts only after onCreate has
      // finished.
      new Handler(Looper.getMainLooper()).post(() -> pageItem.onResume());
    }
    isCreated = true;
  }

  @Override
  public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
    if (actionBarOptionProvider != null) {
      actionBarOptionProvider.onPrepareMenu(menu, inflater);
    }
    super.onCreateOptionsMenu(menu, inflater);
  }

  @CallSuper
  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Besides the page-item callback, every view creation asks the host for
    // getScreenOrientation(), which is portrait unless a subclass overrides it.
    View view = super.onCreateView(inflater, container, savedInstanceState);
    PageItem pageItem = getPageItem();
    if (pageItem != null && !isSuiciding()) {
      new Handler(Looper.getMainLooper()).post(() -> pageItem.onViewCreated());
    }

    // Orientierung
    activity.setRequestedOrientation(getScreenOrientation());
    return view;
  }

  @Override
  public void onDestroy() {
    // Unregistered before super.onDestroy(), so the provider no longer points at a fragment in
    // teardown.
    removeContextProviderReferences();
    super.onDestroy();

    // the fragment is removed, remove its temporary page item
    if (!isInstanceStateSaved && isMyPageItem(getPageItem())) {
      // Runs only when no state was saved since the last resume and the page item's tag still maps
      // to this fragment, so a fragment torn down with saved state keeps its page item.
      pageManager.removeTemporaryPageItem(pageItemId);
    }
  }

  @Override
  public void onPause() {
    removeContextProviderReferences();
    super.onPause();
    // View pager pages leave the keyboard as it is when paused.
    if (!isViewPagerPage) {
      hideKeyboard();
    }

    PageItem pageItem = getPageItem();
    if (pageItem != null) {
      new Handler(Looper.getMainLooper()).post(() -> pageItem.onPause());
    }
    // Cleared here, so isCreated() is true only from onCreate until the first pause.
    isCreated = false;
  }

  @Override
  public void onPrepareOptionsMenu(@NonNull Menu menu) {
    if (actionBarOptionProvider != null && !isSuiciding()) {
      actionBarOptionProvider.onCreateMenu(menu);
    }
    super.onPrepareOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(@NonNull MenuItem menuItem) {
    // The provider gets the first chance at the item; a true result skips the default handling.
    if (actionBarOptionProvider != null && actionBarOptionProvider.onMenuItemSelected(menuItem)) {
      return true;
    }
    return super.onOptionsItemSelected(menuItem);
  }

  @Override
  public void onResume() {
    super.onResume();
    isInstanceStateSaved = false;

    PageItem pageItem = getPageItem();
    // A page item whose requiresConnection() returns false closes the page. With an empty back
    // stack the whole activity finishes; otherwise only this page is closed through commitSuicide.
    if (pageItem != null && !pageItem.requiresConnection()) {
      // close page
      if (activity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
        activity.finish();
      } else {
        commitSuicide();
      }
      return;
    }

    // reset toolbar title on every resume
    if (pageItem == null || !pageItem.isPinned()) {
      setToolbarTitle();
    }

    // Registered on every resume and cleared in onPause, so the provider tracks the currently
    // resumed fragment.
    contextProvider.setFragment(this);
    if (pageItem != null) {
      new Handler(Looper.getMainLooper()).post(() -> pageItem.onStart());
    }
  }

  @Override
  public void onSaveInstanceState(@NonNull final Bundle outState) {
    super.onSaveInstanceState(outState);
    // Stays true until the next onResume, which resets it.
    isInstanceStateSaved = true;
  }

  @Override
  public void onStart() {
    super.onStart();

    PageItem pageItem = getPageItem();
    if (pageItem != null) {
      new Handler(Looper.getMainLooper()).post(() -> pageItem.onDetach());
    }
  }

  @Override
  public void onStop() {
    super.onStop();

    PageItem pageItem = getPageItem();
    if (pageItem != null) {
      new Handler(Looper.getMainLooper()).post(() -> pageItem.onDestroyView());
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Lets the host react once the view hierarchy exists; onAttach has already ensured that
    // activity is a BaseActivity2.
    activity.onFragmentViewCreated(this);
  }

  public BaseActivity2 getBaseActivity() {
    return activity;
  }

  /**
   * Anstelle über einen statischen String auf eine andere Titelseite zu wechseln,
   * erlaubt diese Methode, den Titel direkt zu übergeben.
   *
   * @param title neuer Seitentitel
   */
  public void updateToolbarTitle(String title) {
    // Unlike setToolbarTitle, this sets the given text directly and ignores getToolbarTitle and
    // the resource id.
    ActionBar actionBar = activity.getSupportActionBar();
    if (actionBar == null) {
      return;
    }
    actionBar.setTitle(title);
  }

  public boolean popOnBackPressed() {
    return true;
  }

  @Nullable
  public final <T extends PageItem> T getPageItem() {
    // Unchecked cast: the caller's chosen type is not verified here, so a wrong T fails with
    // ClassCastException where the result is used.
    return (T) pageManager.findActionByName(pageItemId);
  }

  /**
   * Liefert das {@link PageItem} der Activity, oder null, wenn keine Activity vorhanden ist.
   *
   * @param <T> {@link PageItem}
   * @return {@link PageItem}
   */
  @Nullable
  public <T extends PageItem> T getActivityPageItem() {
    // activity is set only in onAttach, so this returns null before attachment.
    if (activity == null) {
      return null;
    }
    return (T) activity.getCurrentPage();
  }

}
