/*
 * Keys of the person list's filter map, each naming one id-array query clause.
 */
package app.pagelist;

public enum PersonFilterKey {
    EVENT_DATE_CATEGORY_IDS,
    EVENT_IDS,
    EVENT_DATE_IDS,
    EXHIBITOR_IDS,
    PERSON_FUNCTION_IDS,
    NEWS_ITEM_IDS,
    MATCH_CATEGORY_IDS,
    PERSON_IDS,
    PERSON_CATEGORY_IDS,
}
