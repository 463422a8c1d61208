/*
 * Holds sort fields and directions as parallel arrays, so the same index pairs a field with its
 * direction, as in CategoryList's orderKey ascending.
 */
package app.list2;

import io.realm.Sort;

public class SortDescriptor {
  public String[] sortFields;
  public Sort[] sortDirections;

  public SortDescriptor(String[] fields, Sort[] directions) {
    sortFields = fields;
    sortDirections = directions;
  }
}
