/*
 * Returns exhibitors from the current activity's realm. Ranked ones come first, by ascending
 * topOfTheListRank, followed by unranked ones in a new random order each call. With no current
 * activity, the result is an empty list.
 */
package de.elmenex.imm

import de.elmenex.messeapp.core.AppGlobals
import matchdata.MatchEntity

object TopExhibitorsSupplier : () -> List<MatchEntity> {
    override fun invoke(): List<MatchEntity> {
        val realm = AppGlobals.getDatabase().activityTracker().currentActivity()?.realm ?: return listOf()

        val topExhibitors = realm.where(MatchEntity::class.java)
                .isNotNull("topOfTheListRank")
                .sort("topOfTheListRank")
                .findAll()

        // exhibitors without a rank follow in random order
        val unrankedExhibitors = realm.where(MatchEntity::class.java)
                .isNull("topOfTheListRank")
                .findAll().shuffled()

        // E.g. ranks 2 and 1 plus two unranked gives rank 1, rank 2, then both unranked.
        return mutableListOf<MatchEntity>().also { entities ->
            entities.addAll(topExhibitors)
            entities.addAll(unrankedExhibitors)
        }
    }
}
