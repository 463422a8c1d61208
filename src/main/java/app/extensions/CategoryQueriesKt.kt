/*
 * Adds Realm query helpers: one keeps job offers whose optional show window includes now, and one
 * lists the leaf categories of a type.
 */
@file:JvmName("CategoryQueriesKt")

package app.extensions

import app.category2.Category
import app.category2.EntityType2
import app.joboffer2.JobOffer
import io.realm.Realm
import io.realm.RealmQuery
import java.util.Date

fun RealmQuery<JobOffer>.whereShownNow(): RealmQuery<JobOffer> {
    val now = Date()
    // A null bound counts as open, and both bounds are inclusive.
    return beginGroup().isNull("showFrom").or()
        .lessThanOrEqualTo("showFrom", now).endGroup()
        .beginGroup().isNull("showUntil").or()
        .greaterThanOrEqualTo("showUntil", now).endGroup()
}

fun Realm.getCategoriesByType(categoryType: EntityType2): List<Category> =
    where(Category::class.java)
        .equalTo("categoryTypeName", categoryType.name)
        .isNull("parentCategory")
        .findAll()
        .flatMap { it.flattenLeaves() }


/**
 * A category without subcategories returns itself; otherwise this returns its leaves, depth first.
 */
private fun Category.flattenLeaves(): List<Category> = if (hasSubcategories()) {
    children.flatMap { it.flattenLeaves() }
} else {
    listOf(this)
}
