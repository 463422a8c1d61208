package solrarix


import app.geo.json.GeoPoiCategoryJson

/** Orders items by the value of their order key. */
class ItemComparatorFirst : java.util.Comparator<GeoPoiCategoryJson> {
  /**
   * Only the order key value decides the order; no other field breaks ties.
   */
  override fun compare(o1: GeoPoiCategoryJson, o2: GeoPoiCategoryJson): Int =
    compareValues(o1.orderKey.value, o2.orderKey.value)
}
