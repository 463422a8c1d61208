/*
 * Keys of the filter map that list builders fill and that StringExhibitorList maps to field paths
 * for in conditions.
 */
package app.list.query;

public enum FilterField {

    CATEGORY_IDS(),
    CITIES(),
    COUNTRIES(),
    HALL_IDS(),
    NEWS_ITEM_IDS(),
    EVENT_DATE_IDS(),
    PERSON_IDS(),
    PLZS(),
    PRODUCT_IDS(),
    REGIONS(),
    STAND_IDS(),
    TRADEMARK_IDS(),
    ZIP_AREAS(),
    EXHIBITOR_IDS()

}
