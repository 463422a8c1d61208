/*
 * Keys of the filter map that the list builders fill and the adapters query.
 */
package app.eventdates;

public enum FilterKey {
  CATEGORY_IDS,
  EVENT_CATEGORY_IDS,
  EVENT_IDS,
  EXHIBITOR_IDS,
  LOCATION_NAMES,
  DAYS,
  EVENT_DATE_IDS;
}
