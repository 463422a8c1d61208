/*
 * Converts among lowercase type names, EntityType values and LinkType values. toEntityType parses
 * a name, toTypeName gives it back, and toLinkType picks the link kind, so a null or unknown name
 * passed through toEntityType ends as LinkType.NONE.
 */
package app.links

import de.elmenex.messeapp.core.business.domain.model.EntityType
import de.elmenex.messeapp.core.tools.LinkType

/**
 * A null type reaches the else branch and yields NONE.
 */
fun toLinkType(type: EntityType?): LinkType {
    return when (type) {
        EntityType.ORGANIZATION -> LinkType.ORGANIZATION_LINK
        EntityType.PRODUCT -> LinkType.PRODUCT_LINK
        EntityType.EVENT_DATE -> LinkType.EVENTDATE_LINK
        EntityType.PROMOTION -> LinkType.PROMOTION_LINK
        EntityType.TRADEMARK -> LinkType.TRADEMARK_LINK
        EntityType.EVENT -> LinkType.EVENT_LINK
        EntityType.PERSON -> LinkType.PERSON_LINK
        EntityType.NEWS -> LinkType.NEWS_LINK
        EntityType.JOB_OFFER -> LinkType.JOBOFFER_LINK
        else -> LinkType.NONE
    }
}

/**
 * Names are lowercased first, so "Event" matches; "coupon" also gives PROMOTION, which toTypeName
 * writes back as "promotion".
 */
fun String?.toEntityType(): EntityType? {
    return when (this?.lowercase()) {
        "organization" -> EntityType.ORGANIZATION
        "product" -> EntityType.PRODUCT
        "eventdate" -> EntityType.EVENT_DATE
        "promotion" -> EntityType.PROMOTION
        "trademark" -> EntityType.TRADEMARK
        "event" -> EntityType.EVENT
        "person" -> EntityType.PERSON
        "news" -> EntityType.NEWS
        "joboffer" -> EntityType.JOB_OFFER
        "coupon" -> EntityType.PROMOTION
        else -> null
    }
}

/**
 * With no else, each EntityType value needs a branch here.
 */
fun EntityType.toTypeName(): String {
    return when (this) {
        EntityType.ORGANIZATION -> "organization"
        EntityType.PRODUCT -> "product"
        EntityType.EVENT_DATE -> "eventdate"
        EntityType.PROMOTION -> "promotion"
        EntityType.TRADEMARK -> "trademark"
        EntityType.EVENT -> "event"
        EntityType.PERSON -> "person"
        EntityType.NEWS -> "news"
        EntityType.JOB_OFFER -> "joboffer"
    }
}
