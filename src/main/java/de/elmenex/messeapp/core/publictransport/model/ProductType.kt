package de.elmenex.messeapp.core.publictransport.model

/**
 * Kind of vehicle serving a line; UNKNWON for a product the timetable service does not name.
 */
enum class ProductType {
    REGIONAL_TRAIN,
    LONG_DISTANCE_TRAIN,
    SUBURBAN_TRAIN,
    BUS,
    COMMUNITY_BUS,
    SUBWAY,
    LIGHT_RAIL,
    FERRY,
    ON_DEMAND_SERVICE,
    RAIL_REPLACEMENT_SERVICES,
    UNKNWON
}
