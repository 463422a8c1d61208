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
    UNKNWON;

    /**
     * The name the departure feed gives the type (VrsPublicTransportApi reads it), shown before a
     * line's name when the type has no icon, as in "Bus 42".
     */
    val typeName: String
        get() = when (this) {
            REGIONAL_TRAIN -> "RegionalTrains"
            LONG_DISTANCE_TRAIN -> "LongDistanceTrains"
            SUBURBAN_TRAIN -> "SuburbanTrains"
            BUS -> "Bus"
            COMMUNITY_BUS -> "CommunityBus"
            SUBWAY -> "Underground"
            LIGHT_RAIL -> "LightRail"
            FERRY -> "Boat"
            ON_DEMAND_SERVICE -> "OnDemandServices"
            RAIL_REPLACEMENT_SERVICES -> "RailReplacementServices"
            UNKNWON -> ""
        }

    /**
     * The icon the icon provider loads for the type: the names the stops' line infos use (bus
     * lines, S-Bahn, tram/light rail, regional trains); null for the types that have none.
     */
    val iconName: String?
        get() = when (this) {
            BUS -> "bus_normal"
            SUBURBAN_TRAIN -> "sbahn_normal"
            LIGHT_RAIL -> "tram_normal"
            REGIONAL_TRAIN -> "train_normal"
            else -> null
        }
}
