package solrarix


import app.geo.json.GeoPoiCategoryJson

/** Orders items by the value of their order key. */
class ItemComparatorSecond : java.util.Comparator<GeoPoiCategoryJson> {
  /**
   * Same ordering as ItemComparatorFirst: only the order key value is compared.
   */
  override fun compare(o1: GeoPoiCategoryJson, o2: GeoPoiCategoryJson): Int =
    compareValues(o1.orderKey.value, o2.orderKey.value)
}
