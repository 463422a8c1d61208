/*
 * Answers success checks over a set of UpdateResult values; the second check also accepts
 * EMERGENCY_SUPPLY alone.
 */
package app.update

import java.util.EnumSet

class StatusSet(private val statusSet: EnumSet<UpdateResult>) {
    val isSuccessful: Boolean
        get() = statusSet.contains(UpdateResult.SUCCESS)
    val isSuccessfulOrEmergency: Boolean
        get() = statusSet.contains(UpdateResult.SUCCESS) || statusSet.contains(UpdateResult.EMERGENCY_SUPPLY)

}
