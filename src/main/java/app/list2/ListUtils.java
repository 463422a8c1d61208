/*
 * Static list helpers for building section counts, mapping filter enums to dotted Realm field
 * paths, and adding filter maps to Realm queries. addSectionHeaders groups consecutive items by
 * heading and may drop all sections again according to the SectionMode. applyFilters adds one "in"
 * condition per filter key, turning day strings into dates first.
 */
package app.list2;

import android.util.Log;

import app.eventdates.FilterKey;
import app.events.list.EventFilter;
import io.reactivex.functions.Function;
import app.list.query.FilterField;
import app.listengine.adapter.SectionCounter;
import app.realm.model.RealmContent;
import io.reactivex.Observable;

import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.OptionalValue;

import io.realm.RealmQuery;

import java.text.ParseException;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public final class ListUtils {
  /**
   * NO_SECTIONS never groups and FORCE_SECTIONS always keeps the groups.
   * SHOW_SECTIONS_IF_MORE_THAN_ONE keeps them when there are at least two, and DEFAULT also needs
   * more than 30 items.
   */
  public enum SectionMode {
    DEFAULT,
    NO_SECTIONS,
    FORCE_SECTIONS,
    SHOW_SECTIONS_IF_MORE_THAN_ONE,
  }

  /**
   * Counts the items of a list into sections. Consecutive items with the same heading share a section.
   * @param list the base list
   * @param sectionHeader the callback that returns the section heading of an item. If it fails,
   *                      the heading <code>null</code> is used for that item.
   */
  public static <T> void addSectionHeaders(
      SectionCounter sectionCounter,
      Collection<T> list,
      Function<T, String> sectionHeader,
      SectionMode sectionMode) {
    // Set before the early return, so a caller still gets the item count when no sections are
    // built.
    sectionCounter.fixedCount = list == null ? 0 : list.size();
    if (list == null || sectionMode == SectionMode.NO_SECTIONS) {
      return; // nothing to do
    }
    int currentSectionIndex = -1;
    String currentSection = null;
    for (T item : list) {
      String header;
      try {
        header = sectionHeader.apply(item);
      }
      catch (Exception e) {
        header = null;
        Log.e("ListUtils", "could not apply section header function", e);
      }

      // A section starts at the first item and whenever the heading changes. Consecutive null
      // headings share one section. For example, headings A, A, null, null, B give A(2), null(2),
      // B(1).
      boolean addSection = currentSectionIndex == -1 ||
          (header != null && !header.equals(currentSection)) ||
          (header == null && currentSection != null);
      if (addSection) {
        sectionCounter.addSection(header, 0);
        currentSection = header;
        currentSectionIndex++;
      }
      sectionCounter.sections.get(currentSectionIndex).count++;
    }
    // Dropping the sections turns the result back into a flat list. For example, two sections of
    // 10 and 15 items in DEFAULT mode are cleared because 25 is not above 30.
    if (sectionMode != SectionMode.FORCE_SECTIONS && sectionCounter.hasSections() && !shouldShowSections(sectionCounter, sectionMode)) {
      sectionCounter.sections.clear();
      sectionCounter.fixedCount = list.size();
    }
  }

  /**
   * A null or empty map leaves the query untouched. Each key adds one "in" condition inside the
   * group, and these conditions are combined with AND, as Realm does by default.
   */
  public static void applyFilters(RealmQuery<RealmContent> query, Map<FilterKey, String[]> filterMap) {
    if (filterMap == null || filterMap.isEmpty()) {
      return;
    }
    query.beginGroup();
    for (FilterKey key : filterMap.keySet()) {
      String path = getFilterFieldPath(key);
      // Day strings become Date values, and strings that cannot be parsed are dropped.
      if (key == FilterKey.DAYS) {
        query.in(path, getDays(filterMap).toArray(new Date[0]));
        continue;
      }
      query.in(path, filterMap.get(key));
    }
    query.endGroup();
  }

  public static String getListFieldPath(EventFilter filterField) {
    switch (filterField) {
      case CATEGORY_IDS:
        return joinPath("categoryBindings", "category", "categoryId");
      // Days have no list field path, so callers get null here.
      case DAYS:
        return null;
      default:
        throw new IllegalArgumentException("unknown list type: " + filterField.name());
    }
  }

  public static String getFilterFieldPath(FilterKey filterField) {
    switch (filterField) {
      case CATEGORY_IDS:
        return joinPath("categoryBindings", "category", "categoryId");
      case LOCATION_NAMES:
        return joinPath("location", "name");
      case DAYS:
        return "date";
      case EVENT_DATE_IDS:
        return "realmId";
      case EVENT_IDS:
        return joinPath("event", "realmId");
      case EVENT_CATEGORY_IDS:
        return joinPath("event", "categoryBindings", "category", "categoryId");
      case EXHIBITOR_IDS:
        return joinPath("exhibitor", "realmId");
      default:
        throw new IllegalArgumentException("unknown list type: " + filterField.name());
    }
  }

  public static <T> void addDefaultSectionHeaders(
      SectionCounter sectionCounter,
      Collection<T> list,
      Function<T, String> sectionHeader) {
    addSectionHeaders(sectionCounter, list, sectionHeader, SectionMode.DEFAULT);
  }

  public static String getItemFieldPath(FilterField filterField) {
    switch (filterField) {
      case CATEGORY_IDS:
        return joinPath("categoryBindings", "category", "categoryId");
      case PLZS:
        return "postCode";
      case ZIP_AREAS:
        return "zipArea";
      case COUNTRIES:
        return "country";
      case CITIES:
        return "city";
      case REGIONS:
        return "region";
      case HALL_IDS:
        return joinPath("standBindings", "stand", "hall", "realmId");
      case STAND_IDS:
        return joinPath("standBindings", "stand", "realmId");
      case PERSON_IDS:
        return joinPath("personBindings", "person", "realmId");
      case PRODUCT_IDS:
        return joinPath("products", "realmId");
      case TRADEMARK_IDS:
        return joinPath("trademarks", "realmId");
      case NEWS_ITEM_IDS:
        return joinPath("newsItems", "realmId");
      case EVENT_DATE_IDS:
        return joinPath("eventDates", "realmId");
      case EXHIBITOR_IDS:
        return "realmId";
      default:
        throw new IllegalArgumentException("unknown list type: " + filterField.name());
    }
  }

  /**
   * In SHOW_SECTIONS_IF_MORE_THAN_ONE mode two or more sections are enough. Every other mode also
   * needs more than 30 items in total, and a single section is never shown.
   */
  private static boolean shouldShowSections(SectionCounter sectionCounter, SectionMode mode) {
    if (mode == SectionMode.SHOW_SECTIONS_IF_MORE_THAN_ONE && sectionCounter.sections.size() > 1) {
      return true;
    }
    if (sectionCounter.sections.size() < 2) {
      return false;
    }
    int sum = Observable.fromIterable(sectionCounter.sections)
        .reduce(0, (i, section) -> i + section.count)
        .blockingGet();
    return sum > 30;
  }

  /**
   * Joins the parts with "." to form the dotted link paths used in the Realm queries above.
   */
  public static String joinPath(String... parts) {
    return AppUtils.joinStringsVarargs(".", parts);
  }

  /**
   * A date that cannot be parsed is logged and becomes an empty value rather than an error.
   */
  private static OptionalValue parseDay(String day) throws Exception {
    try {
      return OptionalValue.of(AppUtils.getDateFormat().parse(day));
    }
    catch (ParseException e) {
      Log.e("ListUtils", "invalid date '" + day + "'. ignoring...");
      return OptionalValue.empty();
    }
  }

  /**
   * A missing DAYS entry gives an empty list. The raw cast is needed because the stream yields
   * untyped OptionalValue contents.
   */
  private static List<Date> getDays(Map<FilterKey, String[]> filterMap) {
    String[] array = filterMap.get(FilterKey.DAYS);
    if (array == null) {
      return Collections.emptyList();
    }
    return (List) Observable.fromArray(array)
        .map(ListUtils::parseDay)
        .filter(OptionalValue::isPresent)
        .map(OptionalValue::get)
        .toList()
        .blockingGet();
  }
}
