/*
 * Resolves link type strings, both the new-style name and older aliases, to enum constants. Each
 * constant holds one new-style name plus any legacy names. typeNames merges these into one list,
 * and findByTypeName searches every constant's list, returning NONE for null or unknown input.
 */
package de.elmenex.messeapp.core.tools

/**
 * Only NONE passes a null typeName, so it has no names and can never be matched by name.
 */
enum class LinkType(typeName: String?, vararg legacyTypeNames: String) {
    // special link types
    NONE(null),
    PAGE_LINK("pagelink", "navigateToRequest", "page"),
    URL("url", "openExternURLRequest", "executeURL", "executeUrl", "openInternURLRequest",
        "internUrl", "externUrl", "internURL", "externURL"),
    ORGANIZATION_LINK("organizationlink", "navigateToExhibitor", "organization", "exhibitor"),
    ORGANIZATION_CATEGORY_LINK("organizationcategorylink", "navigateToExhibitorCategory", "organizationcategory", "organizationCategory", "exhibitorCategory"),
    NEWS_LINK("newslink", "organizationnewslink"),
    NEWS_CATEGORY_LINK("organizationnewscategorylink"),
    EVENT_LINK("eventlink", "navigateToEvent", "event"),
    EVENT_CATEGORY_LINK("eventcategorylink", "navigateToEventCategory"),
    EVENTDATE_LINK("eventdatelink", "navigateToEventDate", "eventDate"),
    EVENTDATE_CATEGORY_LINK("eventdatecategorylink", "navigateToEventDateCategory"),
    PERSON_LINK("personlink", "navigateToPerson"),
    PERSONFUNCTION_LINK("personfunctionlink", "navigateToPersonFunction"),
    HALL_LINK("halllink", "navigateToSolrarix"),
    STAND_LINK("standlink", "solrarixStand"),
    POI_LINK("poilink"),
    CUSTOMENTITY_LINK("customentitylink", "navigateToCustomEntity", "customEntity"),
    CUSTOMENTITY_CATEGORY_LINK("customentitycategorylink", "navigateToCustomEntityCategory"),
    SPECIFIC_HALL_LIST("hallList"),
    SEND_MAIL("sendMail"),
    TRADEMARK_LINK("trademarklink"),
    TRADEMARK_CATEGORY_LINK("trademarkcategorylink"),
    PRODUCT_LINK("productlink"),
    PRODUCT_CATEGORY_LINK("productcategorylink"),
    PROMOTION_LINK("promotionlink"),
    SHOW_MATCH_CONNECTION_REQUEST("showMatchConnectionRequest"),
    SHOW_MATCH_CONNECTION_CONNECTED("showMatchConnectionConnected"),
    MATCH_INSTANT_CONNECT("connect"),
    PROCESS_CHAT_MESSAGE("processChatMessage"),
    GET_CHAT_MESSAGE("getChatMessage"),
    PHONE("phone"),
    PROCESS_CALENDAR_ENTRY("processCalendarEntry"),
    JOBOFFER_LINK("jobofferlink"),
    JOBOFFER_CATEGORY_LINK("joboffercategorylink");

    /** the new style name of the link type */
    val typeName: String? = typeName

    /** an array of legacy link type names */
    val legacyTypeNames: Array<out String> = legacyTypeNames
    /**
     * Builds a fresh list on every read, with legacy names first and the new-style name last. For
     * example, NEWS_LINK gives ["organizationnewslink", "newslink"], and NONE gives an empty list.
     */
    val typeNames: List<String>
        get() {
            val names = mutableListOf<String>()
            names.addAll(legacyTypeNames)
            typeName?.let {
                names.add(it)
            }
            return names
        }

    companion object {
        /**
         * Matching is exact and case-sensitive, and the first constant in declaration order wins.
         * For example, "eventDate" resolves to EVENTDATE_LINK, while "eventdate" falls through to
         * NONE.
         */
        fun findByTypeName(typeName: String?) = if (typeName == null)
            NONE else values().find { it.typeNames.contains(typeName) } ?: NONE
    }
}
