/*
 * Lists the distinct location names of RealmContent records, sorted with the default-locale
 * collator and split into sections by first letter. The user's filter text can narrow the list by
 * matching part of a name, ignoring case. loadItemsAsync runs an asynchronous Realm query.
 * onLocationsLoaded turns the records into names, stores them and passes them to the callback, and
 * updateCount then builds the section headers from the stored list. Tapping a row opens a pager
 * page filtered to that location name.
 */
package app.eventdates;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.content.RealmUtils;
import app.list.ListPageFragment;
import app.list2.ListUtils;
import app.listengine.adapter.ListAdapter2;
import app.listengine.adapter.SectionCounter;
import app.pages.AppComponent;
import app.realm.model.RealmContent;
import app.search.BaseQuery;
import sponsor.SponsorBannerProvider;
import app.data.ArticleStore;
import io.reactivex.Observable;
import app.text.StringUtils;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ViewIds;

import io.realm.Case;
import io.realm.RealmQuery;
import io.realm.RealmObject;

import java.text.Collator;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class LocationListAdapter extends ListPageFragment<String> {
  /**
   * Names from the most recent load. It stays null until the first load delivers, and updateCount
   * reads it.
   */
  private List<String> locations;

  @Override
  protected BaseQuery<? extends RealmObject, ? extends ArticleStore> getItemService() {
    return null;
  }

  @Override
  public int getLayoutResource(Class<? extends String> groupByClass) {
    return LayoutIds.simpleListItem;
  }

  @Override
  public void bindItem(View view, String item) {
    TextView nameText = view.findViewById(ViewIds.itemText);
    nameText.setText(item);
  }

  @Override
  public void init() {
  }

  @Override
  public void close() {
  }

  @Override
  public void onItemViewCreated(View view, String item) {
    // The tapped name is used both as the location filter and as the new page's title.
    host.getEventDatesViewPagerPageItemBuilder().withLocationNames(item).withTitle(item).build().displayPageDefault();
  }

  @Override
  public void loadItemsAsync(final ListAdapter2.DataCallback<String> callback, @Nullable String filter) {
    String searchPattern = null;
    if (!StringUtils.isEmpty(filter)) {
      // For example, a filter of "hall" becomes "*hall*" and is matched against location.name with
      // Case.INSENSITIVE. A null or empty filter adds no condition, so every record is loaded.
      searchPattern = "*" + filter.toLowerCase() + "*";
    }

    RealmQuery<RealmContent> query = getCurrentActivity().getRealm().where(RealmContent.class);
    if (searchPattern != null) {
      query.like(
        RealmUtils.joinPath("location", "name"),
        searchPattern,
        Case.INSENSITIVE
      );
    }

    // The query can return many records for the same location. Duplicate names are removed
    // afterwards in buildLocationNames.
    RealmUtils.observeList(
      query.findAllAsync(),
      locations -> onLocationsLoaded(callback, locations)
    );
  }

  @Override
  public void updateCount(SectionCounter counter) {
    ListUtils.addDefaultSectionHeaders(counter, locations, s -> firstLetter(s));
  }

  private void onLocationsLoaded(ListAdapter2.DataCallback<String> callback, List<RealmContent> locations) throws Exception {
    this.locations = buildLocationNames(locations);
    callback.onItemsLoaded(this.locations);
  }

  private List<String> buildLocationNames(List<RealmContent> locations) {
    // Records without a location are dropped before locationName reads the name. distinct compares
    // with equals, so names that differ only in case stay as separate rows.
    List<String> result = Observable.fromIterable(locations)
      .filter(LocationListAdapter::hasLocation)
      .map(LocationListAdapter::locationName)
      .distinct()
      .toList()
      .blockingGet();

    // Names are ordered with the device's default-locale collation rules rather than by raw
    // character codes.
    Collator c = Collator.getInstance(Locale.getDefault());
    c.setDecomposition(Collator.NO_DECOMPOSITION);
    Collections.sort(result, c);
    return result;
  }

  private static String firstLetter(String item) throws Exception {
    // Takes the first character of the normalized name and uppercases it, so "hall" goes into
    // section "H".
    return String.valueOf(StringUtils.normalize(item).charAt(0)).toUpperCase();
  }

  private static boolean hasLocation(RealmContent rc) throws Exception {
    return rc.location != null;
  }

  private static String locationName(RealmContent rc) throws Exception {
    return rc.location.name;
  }

  @Override
  protected String getPageKey() {
    return AnalyticsTracker.PageRoute.LOCATION_LIST.toString();
  }

  @Inject
  LocationListAdapter(AppComponent cmp, SponsorBannerProvider sponsorBannerProvider) {
    super(cmp, sponsorBannerProvider);
  }
}
