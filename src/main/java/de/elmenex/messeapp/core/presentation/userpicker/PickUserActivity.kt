/*
 * Hosts the user picker fragment and carries selected users in and out through intent extras under
 * the key PickUserActivity.Users. A caller starts it with launchPicker, passing the preselected
 * users and an optional limit. createFragment reads both back from the intent to build the
 * fragment. setResultUsers writes the chosen users into the result that parseResultUsers later
 * reads.
 */
package de.elmenex.messeapp.core.presentation.userpicker

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.business.domain.model.appsync.User
import org.androidannotations.annotations.EActivity

@EActivity(resName = "activity_home_as_up")
open class PickUserActivity : BaseUserPickerActivity() {

    companion object {

        /**
         * Gives an empty list when the result has no data intent or no users extra.
         */
        fun parseResultUsers(activityResult: ActivityResult): List<User> {
            return activityResult.data?.getParcelableArrayListExtra<User>("PickUserActivity.Users") ?: emptyList()
        }

        fun launchPicker(activityResultLauncher: ActivityResultLauncher<Intent>, context: Context, selectedUsers: List<User>, maxLimit: Int?) {
            val intent = Intent(context, PickUserActivity_::class.java)
            intent.putParcelableArrayListExtra("PickUserActivity.Users", ArrayList(selectedUsers))
            // getLimit reads this back, so a null maxLimit ends up as no limit.
            intent.putExtra("PickUserActivity.Limit", maxLimit)
            activityResultLauncher.launch(intent)
        }
    }

    override fun createFragment(): Fragment {
        // Preselected users go to the fragment as an array, and the possibly null limit is passed
        // as filterId.
        return UserPickerFragment_.builder().searchViewId(ViewIds.searchView).selectedUsers(getUsers().toTypedArray()).filterId(getLimit()).build()
    }

    fun setResultUsers(users: List<User>) {
        this.setResult {
            putParcelableArrayListExtra("PickUserActivity.Users", ArrayList(users))
        }
    }

    // A missing or non-positive limit means no limit.
    private fun getLimit(): Int? {
        // -1 is returned when the extra is absent, and the check below turns it into null.
        val limit = intent.getIntExtra("PickUserActivity.Limit", -1)
        return if(limit > 0) limit else null
    }

    private fun getUsers(): List<User> {
        return intent.getParcelableArrayListExtra<User>("PickUserActivity.Users")?.toList() ?: emptyList()
    }

}
