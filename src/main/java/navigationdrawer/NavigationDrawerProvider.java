/*
 * Builds the navigation drawer's entries and reacts to clicks on them. Each call to get rebuilds
 * the list from scratch: an optional home entry, then the deduplicated items of every configured
 * drawer shortcut container, then a fixed tail of update, settings and imprint entries. A click
 * goes through onItemClick, which first lets handleSpecialItem deal with home, update, settings
 * and imprint tags and with repeat clicks, then opens any other tag as a root page through the
 * page component. The remembered selected tag is the only state shared between clicks.
 */
package navigationdrawer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import app.extensions.ViewExtensionsKt;
import app.imageview.IconProvider;
import app.list.ListPageFragment;
import app.navigation.ToolbarContext;
import app.pages.AppComponent;
import app.pages.PageItem;
import app.realm.RealmContainer;
import app.realm.RealmItem;
import app.realm.RealmRootElement;
import app.topics.ShortcutSource;

import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.ColorIds;
import de.elmenex.messeapp.core.ResourceIdsMain;
import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.activities.BaseActivity2;
import de.elmenex.messeapp.core.activities.DashboardActivityBase;
import de.elmenex.messeapp.core.tools.AppUtils;

import io.reactivex.Observable;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import drawer.DrawerMenu;

import style.DrawerStyle;

import items.DividerItem;

import model.NavItem;

import app.detail.SectionedPage;

@Singleton
public class NavigationDrawerProvider implements Provider<List<NavItem>>, DrawerMenu.OnItemClickListener
{
  /**
   * Tag of the item selected by the last click, or null; it is cleared whenever a click arrives
   * while the dashboard is the tracked activity, and it lets a second click on an open sectioned
   * or list page be ignored.
   */
  private Object selectedTag;
  private ToolbarContext activityHolder;
  private ShortcutSource configRepository;
  private IconProvider repository;
  private AppComponent pageItems;
  private static final String TAG = "c";

  @Inject
  NavigationDrawerProvider(ToolbarContext activityHolder, ShortcutSource configRepository,
                                  IconProvider repository, AppComponent pageItems)
  {
    this.activityHolder = activityHolder;
    this.configRepository = configRepository;
    this.repository = repository;
    this.pageItems = pageItems;
  }

  private void addStaticItems(List<NavItem> items)
  {
    // The fixed tail always comes after the configured items, in this order: divider, update,
    // divider, settings (only when analytics are enabled), imprint.
    items.add(new DividerItem());

    items.add((NavItem) new DrawerItem()
      .setTitleRes(StringIds.UPDATE).setIconRes(ResourceIdsMain.ICON_UPDATE)
      .setTag("update").setStyle(createStyle()).setBubbleText(pageTitle("update"))
      .setSelectable(false));

    items.add(new DividerItem());

    if (AppUtils.isAnalyticsEnabled()) {
      items.add( new DrawerItem().setTitleRes(StringIds.SETTINGS)
        .setIconRes(ResourceIdsMain.ICON_MENU).setTag("settings").setStyle(createStyle())
        .setBubbleText(pageTitle("settings")));
    }

    items.add(new DrawerItem().setTitleRes(StringIds.IMPRINT)
      .setTag("imprint").setIconRes(ResourceIdsMain.ICON_MENU).setStyle(createStyle())
      .setBubbleText(pageTitle("imprint")));
  }

  private List<NavItem> buildItems()
  {
    List<NavItem> items = new ArrayList<>();
    AppCompatActivity activity = activityHolder.getActivity();
    // Without an activity the list stays empty, so even the fixed entries are left out.
    if (activity == null) return items;

    // A separate home entry is added only when the app does not start at home; otherwise the first
    // configured item takes the home tag further down.
    if (!AppGlobals.getDatabase().getSettings().isStartAtHome()) {
      items.add(new DrawerItem()
        .setTitleRes(StringIds.HOME).setIconRes(ResourceIdsMain.ICON_HOME)
        .setBadgeRes(ResourceIdsMain.ICON_HOME_BADGE).setTag("home"));
    }

    List<RealmContainer> drawerConfigs = configRepository.loadShortcuts(RealmRootElement.ElementType.NAVIGATION_DRAWER);
    // With no configuration the drawer still shows the optional home entry and the fixed tail.
    if (drawerConfigs == null) {
      Log.w(TAG, "no drawer configs provided");
      addStaticItems(items);
      return items;
    }

    boolean isFirstItem = true;
    // Flattens the items of every container into one list in their original order, drops
    // duplicates by equals, and collects the result synchronously on the calling thread; the cast
    // is needed because extractItems returns a raw RealmList.
    for (RealmItem menuItem : (List<RealmItem>) Observable.fromIterable(drawerConfigs)
      .map(realmContainer -> extractItems(realmContainer))
      .flatMap(Observable::fromIterable)
      .distinct()
      .toList().blockingGet())
    {
      // Both colors are resolved again on each pass and come out the same every time; they are
      // passed to the icon provider as hex strings.
      String drawerIconColor = AppUtils.colorToHex(ResourcesCompat.getColor(activity.getResources(),
        ColorIds.COLOR_ICON, null));
      String drawerIconSecondaryColor = AppUtils.colorToHex(ResourcesCompat.getColor(activity.getResources(),
        ColorIds.COLOR_ICON_SECONDARY, null));

      // The item's icon is tinted with the primary icon color, and its selected-state icon, used
      // as the badge, with the secondary one.
      Drawable icon = repository.getIcon(menuItem.getIconName(), drawerIconColor);
      Drawable badge = repository.getIcon(menuItem.getIconSelectedName(), drawerIconSecondaryColor);

      String tag = menuItem.getTargetId();
      // Example: with start-at-home on and configured items A then B, A is tagged home and routed
      // to openHomeOrUpdate on click, while B keeps its target id; A's bubble text still comes
      // from its own target id.
      if (AppGlobals.getDatabase().getSettings().isStartAtHome() && isFirstItem)
        tag = "home";

      items.add(new DrawerItem()
        .setTitle(menuItem.getTitle())
        .setIconDrawable(icon)
        .setBadgeDrawable(badge)
        .setTag(tag)
        .setStyle(createStyle())
        .setBubbleText(pageTitle(menuItem.getTargetId())));

      isFirstItem = false;
    }

    addStaticItems(items);
    return items;
  }

  private DrawerStyle createStyle()
  {
    // A new style is created for every entry, with the background taken from the drawer background
    // color.
    int backgroundColor = activityHolder.getContext().getResources().getColor(ColorIds.COLOR_DRAWER_BACKGROUND);

    DrawerStyle style = new DrawerStyle()
      .setBackgroundColor(backgroundColor)
      .setAvatarSize(20)
      .setSpacing(8)
      .setCornerRadius(AppUtils.dpToPx(24.0F));

    // Only a dark background forces white text; otherwise the style's own text color is kept.
    if (ViewExtensionsKt.isDarkColor(backgroundColor))
      style.setTextColor(0xffffffff);

    return style;
  }

  private String pageTitle(String link)
  {
    PageItem action = pageItems.findActionByName(link);
    // Null when no page action is registered under this link, so the entry gets no bubble text.
    if (action == null) return null;
    return action.getBubbleText();
  }

  private void openHomeOrUpdate(boolean runUpdate)
  {
    BaseActivity2 activity = activityHolder.getActivity();
    // On the dashboard an update is started in place and a home click does nothing further.
    if (activity instanceof DashboardActivityBase) {
      if (runUpdate)
        AppGlobals.getDatabase().getUpdateManager().startFullUpdate(true);
      return;
    }

    // Elsewhere an update request finishes the current activity with a result carrying
    // runUpdate=true, leaving the update to the activity that receives it.
    if (runUpdate) {
      Intent intent = new Intent();
      intent.putExtra("runUpdate", true);
      activity.setResult(Activity.RESULT_OK, intent);
      activity.finish();
      return;
    }

    Intent intent = new Intent(activity, AppGlobals.instance.getMainActivityClass());
    // A home click from any other screen starts the main activity with CLEAR_TOP, so activities
    // above an existing instance of it are closed.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    activity.startActivity(intent);
  }

  /**
   * handles the click in it if it's designated to be a 'special' item which doesn't
   * trigger to open a fragment
   * @return true if the item is special, otherwise false
   */
  private boolean handleSpecialItem(int position, NavItem item)
  {
    if (AppGlobals.getDatabase().getActivityTracker().getActivity() instanceof DashboardActivityBase)
      selectedTag = null;

    // Tags reaching here must be Strings or null; the cast below depends on
    // it.
    String tag = (String) item.getTag();
    PageItem action = pageItems.findActionByName(tag);
    // A repeat click on the already selected tag returns early as handled, but only when that page
    // is a sectioned page or a list page, so it is not opened again.
    if (selectedTag != null && selectedTag.equals(tag))
    {
      if ((action instanceof SectionedPage) || (action instanceof ListPageFragment))
        return true;
    }

    // The selection is stored before the tag is dispatched, so the fixed entries update it as
    // well.
    if (item.isSelected()) selectedTag = item.getTag();
    else selectedTag = null;

    if ("home".equals(item.getTag()))
    {
      openHomeOrUpdate(false);
      return true;
    }
    else if ("update".equals(item.getTag()))
    {
      openHomeOrUpdate(true);
      return true;
    }
    else if ("settings".equals(item.getTag()))
    {
      // Settings and imprint open their pages in default mode, whereas configured entries are
      // opened as root pages by onItemClick.
      openPage("menu_options", false);
      return true;
    }
    else if ("imprint".equals(item.getTag()))
    {
      openPage(AppGlobals.getDatabase().getSettings().getImprintPageId(), false);
      return true;
    }
    // Any other tag is left for onItemClick to open as a page.
    return false;
  }

  private void openPage(String pageId, boolean inRoot)
  {
    PageItem action = pageItems.findActionByName(pageId);
    // An unknown page id is logged and the click has no further effect.
    if (action == null)
    {
      Log.e(TAG, "no page item registered for id " + pageId);
      return;
    }

    if (inRoot) action.displayRootPage();
    else action.displayPageDefault();
  }

  @Override
  public boolean onItemClick(View view, int position, NavItem item)
  {
    // Every path of this method returns false to the drawer menu.
    if (handleSpecialItem(position, item))
      return false;

    String pageId = (String) item.getTag();
    if (pageId == null) {
      Log.e(TAG, "malformed drawer tag: " + item.getTag());
      return false;
    }

    openPage(pageId, true);
    return false;
  }

  /**
   * The throws clause matches the signature of the RxJava mapper function in which this method is
   * used.
   */
  private static RealmList extractItems(RealmContainer realmContainer) throws Exception
  {
    return realmContainer.getItems();
  }

  @Override
  public List<NavItem> get()
  {
    return buildItems();
  }

  public Object getSelectedTag() {
    return selectedTag;
  }
}
