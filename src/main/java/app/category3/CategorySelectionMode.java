/*
 * Names the category selection modes; no behaviour is attached here.
 */
package app.category3;

public enum CategorySelectionMode {
  SELECTION_PERSIST_IMMEDIATELY,
  SELECTION_PERSIST_NONE,
  DEFAULT,
  ADD_ALL_CAT_SECTION,
}
