package de.elmenex.messeapp.core.publictransport.model

/** The kind of vehicle of a public-transport line, as the departure feeds name them. */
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
    UNKNWON,
}
