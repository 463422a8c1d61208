/*
 * Gathers event-list options on top of the inherited filter map, and build copies every option
 * onto a new EventDateList. The setters return this so calls can be chained. clearAll resets these
 * options and then the inherited filters. The inherited reset alone clears only the filter map and
 * leaves options such as hall ids or the favorites flag in place.
 */
package app.eventdates;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import app.list2.SortOrder;

import de.elmenex.messeapp.core.StringIds;
import de.elmenex.messeapp.core.list.cellmanager.EventDateCellManager;
import de.elmenex.messeapp.core.tools.AppUtils;

import io.realm.RealmQuery;

import javax.inject.Inject;
import javax.inject.Provider;

import org.jetbrains.annotations.NotNull;

/**
 * Builder for EventDateList. Page-specific state is reset in the constructor and in clearAll.
 */
public class EventListBuilder extends FilteredListBuilder<EventListBuilder, EventDateList> {
  /**
   * Null means no extra query modifiers. It is replaced only by a non-empty call to
   * withQueryFilters.
   */
  private Consumer<RealmQuery<?>>[] queryFilters;
  private EventDateCellManager.CellStyle cellStyle = EventDateCellManager.CellStyle.DefaultLayout.INSTANCE;
  private String[] hallIds;
  private String searchText;
  private EventDateList.DateFilter listType;
  private SortOrder groupBy;
  private boolean favoritesOnly;

  public EventListBuilder withHallIds(String... hallIds) {
    // Null entries are dropped, and each call replaces the previous hall ids instead of adding to
    // them.
    this.hallIds = AppUtils.removeNullsArray(String.class, hallIds);
    return this;
  }

  /**
   * Defaults are every date, grouped chronologically by day, with no favorites restriction,
   * search, halls or query modifiers, and the default cell layout.
   */
  private void resetFilters() {
    listType = EventDateList.DateFilter.ALL;
    groupBy = SortOrder.CHRONOLOGICAL_GROUP_BY_DAY;
    favoritesOnly = false;
    searchText = null;
    hallIds = null;
    queryFilters = null;
    cellStyle = EventDateCellManager.CellStyle.DefaultLayout.INSTANCE;
  }

  @SuppressWarnings("unchecked")
  public EventListBuilder withQueryFilters(Consumer<RealmQuery<?>>... queryFilters) {
    Consumer<RealmQuery<?>>[] filters = AppUtils.removeNullsArray(Consumer.class, queryFilters);
    // A call with no arguments, or with only nulls, keeps the modifiers set by an earlier call.
    if (filters != null && filters.length > 0) {
      this.queryFilters = filters;
    }
    return this;
  }

  @NotNull
  public EventListBuilder clearAll() {
    // Options are reset first, and then FilteredListBuilder.reset gives the filter map a fresh
    // instance.
    resetFilters();
    return super.reset();
  }

  @Override
  @NonNull
  public EventDateList build() {
    EventDateList page = super.build();
    page.setFilter(listType);
    page.setGroupMode(groupBy);
    // The shared filter map is handed over by reference, not copied.
    page.setCategoryFilters(filters);
    page.setFavoritesOnly(favoritesOnly);
    page.setCategoryId(searchText);
    page.setHallIds(hallIds);
    page.setQueryModifiers(queryFilters);
    page.setCellStyle(cellStyle);
    return page;
  }

  public EventListBuilder withSearch(String search) {
    this.searchText = search;
    return this;
  }

  public EventListBuilder withListType(EventDateList.DateFilter listType) {
    this.listType = listType;
    return this;
  }

  public EventListBuilder withGroupBy(SortOrder groupMode) {
    this.groupBy = groupMode;
    return this;
  }

  @Override
  @NonNull
  protected String getDefaultTitle() {
    return AppUtils.resString2(StringIds.eventsTitle);
  }

  /**
   * Can only be switched on. Only clearAll sets it back to false.
   */
  public EventListBuilder withFavoritesOnly() {
    this.favoritesOnly = true;
    return this;
  }

  public EventListBuilder withCellStyle(EventDateCellManager.CellStyle cellStyle) {
    this.cellStyle = cellStyle;
    return this;
  }

  @Inject
  EventListBuilder(Provider<EventDateList> prov) {
    super(prov);
    // Runs after the superclass constructor, so every option starts from the defaults in
    // resetFilters.
    resetFilters();
  }
}
