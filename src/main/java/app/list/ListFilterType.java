/*
 * Names two list filter kinds, favorites and scheduled, as constants.
 */
package app.list;

public enum ListFilterType {
    FAVORITES,
    SCHEDULED
}
