package app.geo.json

/**
 * The point of a stand where its logo is drawn, a GeoJSON point like the display point.
 */
typealias LogoPlaceJson = GeoPointJson
