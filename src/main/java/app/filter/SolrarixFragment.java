/*
 * Shows a hall map in a WebView that loads a local HTML page, and drives it in both directions.
 * Java pushes stand markings into the page as javascript: URLs built by updateMarkings, and the
 * page calls back through JsBridge, which is registered as "android". WebView calls
 * JavascriptInterface methods on a background thread, so the bridge posts UI work to
 * AppUtils.getHandler(). onCreate reads saved state or arguments and builds the data stores.
 * onCreateView wires the web view and bottom sheet, shows any marked stand and loads the page.
 * onResume, the EventBus events and setSelectedDay refresh the markings, and onDestroy closes the
 * stores. hallName, markedStand, selectedStand and selectedDay are shared by the bridge, the
 * markings and the saved state.
 */
package app.filter;

import app.model2.Exhibitor;
import app.model2.ExhibitorItem;
import app.model2.Hall;

import app.list2.ListUtils;

import app.customentity2.CustomEntity;

import app.realm.model.EventDateManager;
import app.realm.model.RealmContent;

import app.storage.PersistedEntry;

import app.pages.PageItem;

import app.list.query.SponsorListBuilder;

import matchdata.ExhibitorStore;

import de.elmenex.messeapp.core.AbstractAppSettings;
import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.AppGlobals;
import de.elmenex.messeapp.core.IntRes;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.MenuIds;
import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.list.cellmanager.CellSpec;
import de.elmenex.messeapp.core.list.cellmanager.ExhibitorCellManager;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.GreedyWebViewClient;
import de.elmenex.messeapp.core.tools.LinkType;
import de.elmenex.messeapp.core.view.BottomSheet;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import events.FavoriteChangedEvent;
import events.VisitedChangedEvent;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

public class SolrarixFragment extends HiltBaseFragment {
  /**
   * Filled by injection, or directly by SolrarixInjector.injectConfig.
   */
  @Inject AbstractAppSettings config;

  WebView webView;
  BottomSheet bottomSheet;
  View loadingView;

  MarkUrlBuilder urlBuilder = new MarkUrlBuilder();

  /**
   * The hall shown in the page; targetChanged overwrites it when the page switches hall.
   */
  String hallName;
  /**
   * The hall in view when a stand was last shown; a later hall change that differs from it hides
   * the stand panel.
   */
  String previousHallName = null;
  /**
   * The stand sent to the page as the 'selected' mark; it is saved and restored as
   * "markedStandName".
   */
  String markedStand = null;
  private Realm realm;
  private String baseUrl;
  private int containerId;
  private Realm userRealm;
  Set<String> categoryIds;
  /**
   * The last stand clicked in the page. A second click on the same stand is ignored until
   * hideStandInfo or the sheet's hide action clears it.
   */
  String selectedStand;

  String whereAmIStand = null;
  /**
   * A null value means no day is chosen; the URL builder, the markings and the link handler all
   * accept that case.
   */
  PersistedEntry selectedDay = null;
  private ExhibitorStore solrarixData;
  private EventDateManager standData;

  /**
   * Needs realm and userRealm already assigned, which is why onCreate calls it only after reading
   * both from the activity.
   */
  private void buildQueries() {
    solrarixData = ExhibitorStore.builder().setRealm(realm).setAsyncRealm(userRealm).build();
    standData = EventDateManager.builder().setRealm(realm).setAsyncRealm(userRealm).build();
  }

  /**
   * loadingView must already be found, because the page listener toggles it; onCreateView sets it
   * just before this call.
   */
  @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
  private void setupWebView(final View rootView) {
    webView = rootView.findViewById(ViewIds.webView);
    GreedyWebViewClient greedyWebViewClient = new GreedyWebViewClient();
    greedyWebViewClient.setListener(
        new GreedyWebViewClient.PageListener() {
          @Override
          public void onPageStarted(WebView view, String url) {
            loadingView.setVisibility(View.VISIBLE);
          }

          @Override
          public void onPageFinished(WebView view, String url) {
            loadingView.setVisibility(View.GONE);
          }
        });
    webView.setWebViewClient(greedyWebViewClient);
    // Scale 1 together with overview mode and wide viewport opens the page fully zoomed out until
    // loadSolrarix resets it.
    webView.setInitialScale(1);
    webView.getSettings().setLoadWithOverviewMode(true);
    webView.getSettings().setUseWideViewPort(true);
    webView.getSettings().setBuiltInZoomControls(true);
    webView.getSettings().setDisplayZoomControls(false);

    webView.getSettings().setFixedFontFamily("sans");
    webView.getSettings().setJavaScriptEnabled(true);
    webView.setClickable(true);
    webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
    webView.setVerticalScrollBarEnabled(false);
    webView.setHorizontalScrollBarEnabled(false);
    // The page reaches these methods as window.android.*, the same name that baseUrl passes in its
    // bridge=android parameter.
    webView.addJavascriptInterface(new JsBridge(), "android");
  }

  private class JsBridge {
    /**
     * Accepts the one-argument call from the page and does nothing with it.
     */
    @JavascriptInterface
    @Deprecated
    public void standClicked(String standId) {}

    @JavascriptInterface
    public void standClicked(final String standId, final String name) {
      // Repeat clicks on the selected stand stop here, so analytics and the panel update only run
      // when the stand changes.
      if (standId.equals(selectedStand)) {
        Log.d("HallFragment", "standClicked(" + standId + ", " + name + ") - ignored");
        return;
      }
      AnalyticsTracker.getInstance()
          .trackAction(AnalyticsTracker.TrackingAction.STAND_CLICKED, hallName, standId);
      // Set on the bridge thread before the post, so a quick second click on the same stand is
      // already ignored.
      selectedStand = standId;
      Log.d("HallFragment", "standClicked(" + standId + ")");
      AppUtils.getHandler()
          .post(
              () -> {
                showStandFromJs(standId, name);
              });
    }

    @JavascriptInterface
    public void exhibitorClicked(final String organizationId) {
      AppUtils.getHandler().post(() -> openOrganization(organizationId));
    }

    @JavascriptInterface
    public void linkClicked(String typeName, final String param) {
      // The link type is resolved on the bridge thread; only opening the link is posted to the
      // handler.
      final LinkType type = AppGlobals.getDatabase().getLinkHandler().resolveLinkType(typeName);
      AppUtils.getHandler()
          .post(
              new Runnable() {
                @Override
                public void run() {
                  openLink(type, param);
                }
              });
    }

    /**
     * With a chosen day, the day's realmId is passed along with an empty string as the extra
     * argument.
     */
    private void openLink(LinkType type, final String param) {
      if (selectedDay == null) {
        AppGlobals.getDatabase()
            .getLinkHandler()
            .handleLink("solrarix", type, param);
      } else {
        AppGlobals.getDatabase()
            .getLinkHandler()
            .handleLink("solrarix", type, param, "", selectedDay.realmId);
      }
    }

    @JavascriptInterface
    public void canvasClicked() {
      Log.d("HallFragment", "canvasClicked()");
      AppUtils.getHandler().post(() -> hideInfo());
    }

    /**
     * hallName is updated before the post, so the posted title lookup already sees the new hall.
     */
    @JavascriptInterface
    public void targetChanged(String oldTarget, String newTarget, String newStands) {
      newStands.split(",");
      Log.i("HallFragment", "target changed from " + oldTarget + " to " + newTarget);
      hallName = newTarget;
      AppUtils.getHandler()
          .post(
              new Runnable() {
                @Override
                public void run() {
                  refreshTitle();
                }
              });
    }

    /**
     * Hides the stand panel when the page moved to a hall other than the one where the stand was
     * shown.
     */
    private void refreshTitle() {
      activity.getSupportActionBar().setTitle(resolveTitle());

      if (!hallName.equals(previousHallName)) {
        hideStandInfo();
      }
    }

    @JavascriptInterface
    public void targetChanged(String oldTarget, String newTarget) {
      Log.i("HallFragment", "target changed from " + oldTarget + " to " + newTarget);
      hallName = newTarget;
      AppUtils.getHandler()
          .post(
              new Runnable() {
                @Override
                public void run() {
                  refreshTitleAfterChange();
                }
              });
    }

    private void refreshTitleAfterChange() {
      activity.getSupportActionBar().setTitle(resolveTitle());

      if (!hallName.equals(previousHallName)) {
        hideStandInfo();
      }
    }

    /**
     * Only shows a dialog; hallName and the markings stay as they are.
     */
    @JavascriptInterface
    public void targetNotExist(String target) {
      Log.w("HallFragment", "target not exist: " + target);
      AppUtils.getHandler()
          .post(
              () ->
                  new AlertDialog.Builder(activity)
                      .setTitle(StringIds.hallNotFoundTitle)
                      .setMessage(StringIds.hallNotFoundMessage)
                      .setNeutralButton(android.R.string.ok, null)
                      .setIconAttribute(android.R.attr.dialogIcon)
                      .show());
    }

    private void hideInfo() {
      hideStandInfo();
    }

    private void openOrganization(String param) {
      AppGlobals.getDatabase()
          .getLinkHandler()
          .handleLink("solrarix", LinkType.ORGANIZATION_LINK, param);
    }

    private void showStandFromJs(final String standId, final String standName) {
      showStand(standId, standName, true);
    }
  }

  /**
   * Scale 0 switches the web view back to its default scale for the new page, after the scale-1
   * setting made in setupWebView.
   */
  private void loadSolrarix(
      String hallName,
      String markedStandName,
      Set<String> categoryIds,
      String whereAmIStandId) {
    String markingUrl =
        urlBuilder.buildMarks(baseUrl, hallName, markedStandName, whereAmIStandId, categoryIds, selectedDay);
    Log.d("HallFragment", markingUrl);
    webView.setInitialScale(0);
    webView.loadUrl(markingUrl);
  }

  /**
   * A null or empty array gives an empty set, so categoryIds is never null after onCreate;
   * onSaveInstanceState relies on this when it calls toArray.
   */
  private void setCategoryIds(String[] categoryIds) {
    if (categoryIds != null && categoryIds.length > 0) {
      this.categoryIds = new HashSet<>(Arrays.asList(categoryIds));
    } else {
      this.categoryIds = new HashSet<>();
    }
  }

  /**
   * markedStand and previousHallName are set before updateMarkings, so the 'selected' mark already
   * points at the new stand. standName must not be null.
   */
  private void showStand(final String standId, final String standName, final boolean fit) {
    markedStand = standId;
    previousHallName = hallName;

    updateMarkings();

    // An empty name falls back to the id, with each "__" replaced by the path separator. For
    // example, with separator "/", "B2__14" becomes "B2/14".
    String displayName = standName.isEmpty() ? standId.replace("__", config.getPathSeparator()) : standName;
    String standHeaderTitle = String.format(AppUtils.resString2(StringIds.standTitleFormat), displayName);

    bottomSheet.setPageItem(
        pageManager.getEntityListPageItemBuilder().setIds(standId)
            .withTitle(standHeaderTitle).withDescription(buildStandSubtitle(standId))
            .build());
  }

  /**
   * Counts three kinds of items tied to the stand: exhibitor items placed on it, contents whose
   * location links to it, and custom entities whose detail sections link to it. Each nonzero count
   * becomes a plural resource string, and a kind with no match is passed as null. The parts are
   * joined with ", ".
   */
  private String buildStandSubtitle(String standId) {
    final RealmResults exhibitorItems =
        realm.where(ExhibitorItem.class)
            .equalTo(ListUtils.joinPath("stand", "realmId"), standId)
            .findAll();
    final RealmQuery contentQuery = realm.where(RealmContent.class);
    final String actionTypePath = ListUtils.joinPath("location", "actionTypeName");
    final LinkType standLink = LinkType.STAND_LINK;
    final RealmResults contents =
        contentQuery
            .equalTo(actionTypePath, standLink.name())
            .equalTo(ListUtils.joinPath("location", "actionParams"), standId)
            .findAll();
    final RealmResults customEntities =
        realm.where(CustomEntity.class)
            .equalTo(ListUtils.joinPath("detailPage", "sections", "sectionParts", "actionTypeName"),
                standLink.name())
            .equalTo(ListUtils.joinPath("detailPage", "sections", "sectionParts", "actionParam"),
                standId)
            .findAll();
    return AppUtils.joinStringsVarargs(", ",
        exhibitorItems.isEmpty()
            ? null
            : AppUtils.resQuantityString(IntRes.exhibitorCount, exhibitorItems.size()),
        contents.isEmpty()
            ? null
            : AppUtils.resQuantityString(IntRes.contentCount, contents.size()),
        customEntities.isEmpty()
            ? null
            : AppUtils.resQuantityString(IntRes.customEntityCount, customEntities.size()));
  }

  /**
   * The overview title string is used as is. Any other name is looked up as a Hall, and an unknown
   * hall keeps the current action bar title.
   */
  private String resolveTitle() {
    if (AppUtils.resString2(StringIds.solrarixTitle)
        .equals(hallName)) {
      return AppUtils.resString2(StringIds.solrarixTitle);
    } else {
      final Hall hall =
          realm.where(Hall.class).equalTo("name", hallName).findFirst();
      return hall == null
          ? activity.getSupportActionBar().getTitle().toString()
          : hall.getName();
    }
  }

  /**
   * Builds one javascript: URL that calls window.androidSetMarkings with eight objects, each
   * holding a mark type and a comma-separated stands list. 'selected' and 'whereami' send
   * "hall,stand" pairs. The current field values are read, so callers set markedStand, selectedDay
   * or categoryIds before calling.
   */
  private void updateMarkings() {

    String favoritesList = urlBuilder.favoriteExhibitors(solrarixData);
    String planedList = urlBuilder.scheduledExhibitorsNow(solrarixData, selectedDay);
    String visitedList = urlBuilder.visitedExhibitors(solrarixData);
    String entriesList = urlBuilder.entriesOverview(selectedDay);
    String exitsList = urlBuilder.exitsOverview(selectedDay);
    String groupList = urlBuilder.categoryBindings(solrarixData, categoryIds);

    String scriptCommand =
        "javascript:"
            + "var par1=new Object(); par1.markType='selected'; par1.stands='"
            + jsString(hallName)
            + ","
            + jsString(this.markedStand)
            + "'; "
            + "var par2=new Object(); par2.markType='favorite';  par2.stands='"
            + jsString(favoritesList)
            + "'; "
            + "var par3=new Object(); par3.markType='scheduled'; par3.stands='"
            + jsString(planedList)
            + "'; "
            + "var par4=new Object(); par4.markType='visited';   par4.stands='"
            + jsString(visitedList)
            + "'; "
            + "var par5=new Object(); par5.markType='entries';   par5.stands='"
            + jsString(entriesList)
            + "'; "
            + "var par6=new Object(); par6.markType='exits';     par6.stands='"
            + jsString(exitsList)
            + "'; "
            + "var par7=new Object(); par7.markType='whereami';  par7.stands='"
            + jsString(hallName)
            + ","
            + jsString(whereAmIStand)
            + "'; "
            + "var par8=new Object(); par8.markType='group';     par8.stands='"
            + jsString(groupList)
            + "'; "
            + "window.androidSetMarkings([par1,par2,par3,par4,par5,par6,par7,par8]);";

    Log.i("HallFragment", "Update solrarix view: " + scriptCommand);

    // A javascript: URL runs the script inside the currently loaded page instead of navigating
    // away.
    webView.loadUrl(scriptCommand);
  }

  private static String jsString(String value) {
    String text = String.valueOf(value);
    StringBuilder out = new StringBuilder(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
          || c == ',' || c == '_' || c == '-' || c == '.' || c == ' ') {
        out.append(c);
      } else {
        out.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
      }
    }
    return out.toString();
  }

  /**
   * A date with no stored entry sets selectedDay to null. The markings are refreshed, but the page
   * is not reloaded.
   */
  public void setSelectedDay(final Date date) {
    selectedDay =
        userRealm
            .where(PersistedEntry.class)
            .equalTo("date", date)
            .findFirst();

    updateMarkings();
  }

  @Override
  protected CharSequence getToolbarTitle() {
    return resolveTitle();
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final PageItem pageItem = getPageItem();
    // The options menu appears only when there is no page item or the page is not pinned.
    setHasOptionsMenu(pageItem == null || !pageItem.isPinned());
    realm = activity.getRealm();
    userRealm = activity.getUcRealm();

    buildQueries();

    // These argument keys match the setters in SolrarixPage.
    final Bundle args = savedInstanceState != null ? savedInstanceState : getArguments();
    hallName = args.getString("hallName");
    markedStand = args.getString("markedStandName");
    // A stand passed in counts as shown in the initial hall, so a later switch to another hall
    // hides its panel.
    previousHallName = markedStand == null ? null : hallName;

    whereAmIStand = args.getString("whereAmIStandId");
    // onSaveInstanceState stores this id with putSerializable, but the value is a String, so
    // getString reads it back.
    final String topicDayId = args.getString("selectedTopicDayId");
    if (topicDayId != null) {
      selectedDay =
          userRealm.where(PersistedEntry.class)
              .equalTo("realmId", topicDayId)
              .findFirst();
    }

    baseUrl =
        "http://localhost/solrarix.html"
            + "?compMode=false"
            + "&bridge=android";

    setCategoryIds(args.getStringArray("categoryIds"));
    // Generated once per instance and given to the bottom sheet as its child container id.
    containerId = View.generateViewId();
  }

  @Override
  public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
    AppUtils.reinflateMenu(menu, inflater, MenuIds.solrarix);

    // The where-am-I entry appears only when analytics are enabled; the hall exhibitors entry is
    // always shown.
    if (config.isShowAnalytics()) {
      menu.findItem(ViewIds.menuWhereAmI)
          .setVisible(true);
    }

    menu.findItem(ViewIds.menuHallExhibitors)
        .setVisible(true);
  }

  @Override
  public View onCreateView(
          @NonNull final LayoutInflater inflater,
          final ViewGroup container,
          final Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    final View rootView =
        inflater.inflate(
                LayoutIds.fragmentSolrarix, container, false);
    loadingView = rootView.findViewById(ViewIds.loadingView);

    setupWebView(rootView);

    bottomSheet = rootView.findViewById(ViewIds.bottomSheet);
    bottomSheet.initWithHideAction(
        getViewLifecycleOwner(),
        getChildFragmentManager(),
        containerId,
        this::clearSelectedStand);

    // The marked id is looked up as an Exhibitor to get a display name; if none is found, the id
    // itself is used as the name.
    if (!AppUtils.isEmpty(markedStand)) {
      final Exhibitor organization =
          realm.where(Exhibitor.class)
              .equalTo("realmId", markedStand)
              .findFirst();
      final String standName =
          organization == null ? markedStand : organization.getName();
      showStand(markedStand, standName, true);
    }

    // Loads the page with all current fields, including any stand shown just above.
    reload();

    return rootView;
  }

  private void clearSelectedStand() {
    selectedStand = null;
  }

  @Override
  public void onDestroy() {
    // Closes the two stores built in buildQueries; the null checks cover a fragment destroyed
    // before onCreate built them.
    super.onDestroy();
    if (solrarixData != null) {
      solrarixData.close();
    }
    if (standData != null) {
      standData.close();
    }
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {

    if (item.getItemId() == ViewIds.menuHallList) {
      // Opens the hall list in map cell mode and carries the chosen day's id, or null if no day is
      // chosen.
      pageManager.getHallsListPageItemBuilder().cellKind(CellSpec.CellKind.SOLRARIX)
          .topicDayId(selectedDay == null ? null : selectedDay.realmId)
          .build().displayPageDefault();
      return true;
    } else if (item.getItemId() == ViewIds.menuWhereAmI) {
      pageManager.getExhibitorsListPageItemBuilder().withViewTypeOnly(ExhibitorCellManager.ViewMode.SOLRARIX_WHEREAMI)
          .build().displayPageDefault();
      return true;
    }

    else if (item.getItemId() == ViewIds.menuHallExhibitors) {
      // Without a matching Hall, the exhibitor list opens unfiltered and keeps its default title.
      final Hall hall =
          realm.where(Hall.class)
              .equalTo("name", hallName)
              .findFirst();
      final SponsorListBuilder builder = pageManager.getExhibitorsListPageItemBuilder();
      if (hall != null) {
        builder.withHallIds(hall.getRealmId()).withTitle(hall.getName());
      }
      builder.build().displayPageDefault();
      return true;
    }
    return false;
  }

  @Override
  public void onPrepareOptionsMenu(final Menu menu) {
    super.onPrepareOptionsMenu(menu);

    final MenuItem item = menu.findItem(ViewIds.menuHallExhibitors);
    final CharSequence oldTitle;
    final Hall hall =
        realm.where(Hall.class)
            .equalTo("name", hallName)
            .findFirst();
    // The entry title is formatted with the hall's name, or with an empty string when no hall
    // matches hallName.
    oldTitle = hall == null ? "" : hall.getName();
    item.setTitle(String.format(AppUtils.resString2(StringIds.hallExhibitorsFormat), oldTitle));
  }

  @Override
  public void onResume() {
    super.onResume();
    // Refreshes the markings on every resume, so changes made on other screens appear in the map.
    updateMarkings();
  }

  @Override
  public void onSaveInstanceState(@NotNull final Bundle state) {
    super.onSaveInstanceState(state);
    state.putString("hallName", hallName);
    state.putString("markedStandName", markedStand);
    // Uses the same keys that onCreate reads; the optional values are written only when they are
    // set.
    state.putStringArray("categoryIds", categoryIds.toArray(new String[0]));

    if (whereAmIStand != null) {
      state.putString("whereAmIStandId", whereAmIStand);
    }

    if (selectedDay != null) {
      state.putSerializable("selectedTopicDayId", selectedDay.realmId);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Registered only between onStart and onStop, so the two @Subscribe handlers run only while
    // the fragment is started.
    EventBus.getDefault()
        .register(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    EventBus.getDefault()
        .unregister(this);
  }

  @Override
  public boolean popOnBackPressed() {
    // 3: bottom sheet expanded
    if (bottomSheet.getState() == 3) {
      bottomSheet.collapse();
      return false;
    }
    return true;
  }

  private void reload() {
    loadSolrarix(hallName, markedStand, categoryIds, whereAmIStand);
  }

  private void hideStandInfo() {
    Log.i("HallFragment", "Hide StandInfo");
    // Clearing selectedStand lets the same stand be clicked again after the panel hides.
    selectedStand = null;
    bottomSheet.hide();
  }

  @Subscribe
  public void onFavoriteStatusChangedEvent(FavoriteChangedEvent favoriteChangedEvent) {
    // Favorite and visited changes both redraw all eight marking lists.
    updateMarkings();
  }

  @Subscribe
  public void onVisitedStatusChangedEvent(VisitedChangedEvent visitedChangedEvent) {
    updateMarkings();
  }
}
