/*
 * A page item that stores the hall map's options in its argument Bundle and, when displayed,
 * decides what to show. displayPageInternal checks for the hall's SVG file. If it exists, normal
 * display creates a SolrarixFragment, which reads the same Bundle keys the setters write.
 * Otherwise it shows an overview HTML page if one exists, and failing that, either the only hall
 * or the hall list. missingHall, set by that check, also picks the analytics page key.
 */
package app.filter;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.activities.BaseActivity2;
import de.elmenex.messeapp.core.list.cellmanager.CellSpec;
import de.elmenex.messeapp.core.tools.AppUtils;

import app.model2.Hall;

import app.pages.AppComponent;
import app.pages.PageItem;

import io.realm.RealmResults;

import java.io.File;
import java.util.Set;

import javax.inject.Inject;

public class SolrarixPage extends PageItem {

  private AppComponent pageManager;
  private boolean missingHall;

  @Inject
  SolrarixPage(AppComponent pageManager) {
    this.pageManager = pageManager;
  }

  /**
   * Builds "?k=v&…" from the bundle's string values and drops the last char. For example, {a:"1",
   * b:"2"} gives "?a=1&b=2". An empty bundle gives "" because only the "?" is dropped, and a null
   * bundle also returns "".
   */
  private String buildQueryString(Bundle extraParams) {
    String ret =
        "";

    if (extraParams == null) {
      return ret;
    }

    StringBuilder builder = new StringBuilder();
    builder.append("?");
    Set<String> keys = extraParams.keySet();
    for (String key : keys) {
      builder.append(key);
      builder.append("=");
      builder.append(extraParams.getString(key));
      builder.append("&");
    }
    ret =
        builder.substring(0, builder.length() - 1);
    return ret;
  }

  /**
   * Sets missingHall. No hall name counts as missing without any dialog; a name without
   * <filesPath><name>.svg shows the not-found dialog first.
   */
  private void checkHallFile() {
    final String hallName = getArguments().getString("hallName");

    if (hallName == null) {
      missingHall = true;
      return;
    }

    File solrarix = new File(AppUtils.getFilesPath() + hallName + ".svg");
    if (solrarix.exists()) {
      missingHall = false;
      return;
    }

    new AlertDialog.Builder(getCurrentActivity())
        .setTitle(StringIds.hallNotFoundTitle)
        .setMessage(StringIds.hallNotFoundMessage)
        .setNeutralButton(android.R.string.ok, null)
        .setIconAttribute(android.R.attr.dialogIcon)
        .show();
    missingHall = true;
  }

  private void openHallOrList() {
    final RealmResults halls =
        getCurrentActivity().getRealm().where(Hall.class)
            .findAll();
    // Exactly one hall opens it directly, unless it is the hall already found missing; otherwise
    // the list is shown.
    final String hallName = getArguments().getString("hallName");
    // When the only hall is the one whose file was just found missing, this test sends control to
    // the hall list instead.
    if (halls.size() == 1 && (hallName == null
        || !hallName.equals(((Hall) halls.get(0)).getName()))) {
      final PageItem hallItem = pageManager.getSolrarixPageItemBuilder().hallId(
              ((Hall) halls.get(0)).getName())
          .build();
      showPage(hallItem);
    } else {
      final PageItem listPage = pageManager.getHallsListPageItemBuilder().withTitle(getDefaultTitle())
          .cellKind(CellSpec.CellKind.SOLRARIX).build();
      showPage(listPage);
    }
  }

  private boolean openOverview() {
    String overviewFileName = "solrarixOverview.html";
    String solrarixOverviewFile = AppUtils.getFilesPath() + overviewFileName;
    boolean stop = false;
    // Returns true only when the overview file exists and its page has been shown; extraParams
    // become its query string.
    if (new File(solrarixOverviewFile).exists()) {
      final String extraParams = buildQueryString(getArguments().getBundle("extraParams"));

      // The overview is a local file, served to the web view under http://localhost/.
      PageItem overviewPage =
          pageManager.getWebViewPageItemBuilder()
              .newUrlBuilder("http://localhost/" + overviewFileName + extraParams)
              .withTitle(getDefaultTitle())
              .build();
      // The page id is set to "solrarix" before the overview page is shown.
      overviewPage.setPageId("solrarix");
      showPage(overviewPage);
      stop = true;
    }
    return stop;
  }

  private void showPage(PageItem item) {
    // A root page stays a root page when it is replaced.
    if (isRootPage()) {
      item.displayRootPage();
    } else {
      item.displayPageDefault();
    }
  }

  @Override
  protected String getPageKey() {
    // For a present hall, the key is the hall route with the hall name appended, e.g.
    // SOLRARIX_HALL followed by "A1".
    if (missingHall) {
      return AnalyticsTracker.PageRoute.SOLRARIX_OVERVIEW.toString();
    } else {
      return AnalyticsTracker.PageRoute.SOLRARIX_HALL + getArguments().getString("hallName");
    }
  }

  void setWhereAmIStandId(String standExhibitorId) {
    // Empty or null ids are not stored, so any earlier value in the arguments stays.
    if (!AppUtils.isEmpty(standExhibitorId)) {
      getArguments().putString("whereAmIStandId", standExhibitorId);
    }
  }

  @Override
  public String getDefaultTitle() {
    // An empty inherited title falls back to the map title resource.
    if (AppUtils.isEmpty(super.getDefaultTitle())) {
      return AppUtils.resString2(StringIds.solrarixTitle);
    }
    return super.getDefaultTitle();
  }

  @Override
  protected void displayPageInternal(Class<? extends BaseActivity2> newClassName) {
    // The check must come first, because missingHall is read right after it.
    checkHallFile();
    if (!missingHall) {
      super.displayPageInternal(newClassName);
    } else {
      boolean stop = openOverview();
      if (!stop) {
        openHallOrList();
      }
    }
  }

  @Override
  protected Fragment createFragment() {
    return new SolrarixFragment();
  }

  void setCategoryIds(String value) {
    if (value != null) {
      // A comma list such as "3,7" is stored as ["3","7"]; a null value leaves any earlier array
      // in place.
      getArguments().putStringArray("categoryIds", value.split(","));
    }
  }

  void setHallName(String hallName) {
    getArguments().putString("hallName", hallName);
  }

  void setSelectedTopicDayId(String topicDayId) {
    getArguments().putString("selectedTopicDayId", topicDayId);
  }

  void setMarkedStandName(String standName) {
    getArguments().putString("markedStandName", standName);
  }
}
