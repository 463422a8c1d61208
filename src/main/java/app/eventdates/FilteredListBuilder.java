/*
 * Base builder that keeps a map from FilterKey to string arrays for subclasses to hand to their
 * pages. Each withX setter drops null entries and stores the array only if something is left,
 * replacing any earlier array under that key. withDates formats dates into strings and goes
 * through withDays. The constructor and reset give the map a fresh empty instance, while
 * withFilters swaps in the caller's map as it is.
 */
package app.eventdates;

import app.list.BaseListBuilder;
import app.list.ListPageFragment;
import io.reactivex.Observable;

import de.elmenex.messeapp.core.tools.AppUtils;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import org.jetbrains.annotations.NotNull;

public abstract class FilteredListBuilder<B extends BaseListBuilder<B, T>, T extends ListPageFragment<?>> extends BaseListBuilder<B, T> {
  protected Map<FilterKey, String[]> filters;

  @NotNull
  @Override
  public B reset() {
    resetFilters();
    return super.reset();
  }

  public B withCategoryIds(String... categoryIds) {
    final String[] ccids = AppUtils.removeNullsArray(String.class, categoryIds);
    if (ccids != null && ccids.length > 0) {
      // Sorting makes the same set of ids produce the same order. For example, {"b","a"} is stored
      // as {"a","b"}, which keeps the keys that DayListAdapter builds from these ids consistent.
      Arrays.sort(ccids);
      this.filters.put(FilterKey.CATEGORY_IDS, ccids);
    }
    return (B) this;
  }

  public B withDays(String... days) {
    String[] ccids = AppUtils.removeNullsArray(String.class, days);
    if (ccids != null && ccids.length > 0) {
      this.filters.put(FilterKey.DAYS, ccids);
    }
    return (B) this;
  }

  public B withDates(Date... dates) {
    Date[] ddd = AppUtils.removeNullsArray(Date.class, dates);
    if (ddd != null && ddd.length != 0) {
      // Each date is formatted with AppUtils.getDateFormat(). Because withDays is called
      // virtually, a subclass that overrides it also changes what happens here.
      List<String> items = Observable.fromArray(ddd).map(AppUtils.getDateFormat()::format).toList().blockingGet();
      return withDays(items.toArray(new String[items.size()]));
    } else {
      return (B) this;
    }
  }

  public B withEventDateIds(String... ids) {
    String[] dates = AppUtils.removeNullsArray(String.class, ids);
    if (dates != null && dates.length > 0) {
      this.filters.put(FilterKey.EVENT_DATE_IDS, dates);
    }
    return (B) this;
  }

  public B withEventIds(String... eventIds) {
    String[] evids = AppUtils.removeNullsArray(String.class, eventIds);
    if (evids != null && evids.length > 0) {
      this.filters.put(FilterKey.EVENT_IDS, evids);
    }
    return (B) this;
  }

  public B withExhibitorIds(String... exhIds) {
    String[] exhs = AppUtils.removeNullsArray(String.class, exhIds);
    if (exhs != null && exhs.length > 0) {
      this.filters.put(FilterKey.EXHIBITOR_IDS, exhs);
    }
    return (B) this;
  }

  public B withLocationNames(String... locNames) {
    String[] locs = AppUtils.removeNullsArray(String.class, locNames);
    if (locs != null && locs.length > 0) {
      this.filters.put(FilterKey.LOCATION_NAMES, locs);
    }
    return (B) this;
  }

  private void resetFilters() {
    this.filters = new HashMap<>();
  }

  public B withFilters(Map<FilterKey, String[]> filters) {
    // The map is not copied, so later withX calls write into the caller's map. A null map would
    // make those calls fail.
    this.filters = filters;
    return (B) this;
  }

  FilteredListBuilder(Provider<T> prov) {
    super(prov);
    resetFilters();
  }
}
