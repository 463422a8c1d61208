package app.geo.json

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Where a stand's logo is drawn on the hall plan. The app reads none of its keys; it only has to
 * parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class LogoPlaceJson
