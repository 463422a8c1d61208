/*
 * Hosts LocationPickerFragment and carries a Location in and out under one extra key. launch puts
 * the current location into the intent, and createFragment reads it back as the fragment's
 * location argument. finishWithLocation stores the picked location in the result under the same
 * key, and parseSelectedLocation reads it from the ActivityResult.
 */
package de.elmenex.messeapp.core.presentation.locationpicker

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.business.domain.model.appsync.Location
import org.androidannotations.annotations.EActivity

/**
 * Activity zum [Location] auswählen.
 */
@EActivity(resName = "activity_home_as_up")
open class PickLocationActivity : BaseActivity() {
    /**
     * Launcher zum starten
     */
    companion object Launcher {
        private const val KEY_SELECTED_LOCATION = "PickLocationActivity.SelectedLocation"

        /**
         * Returns null when the result has no data intent, as when the picker is closed by its
         * back icon without a pick.
         */
        fun parseSelectedLocation(activityResult: ActivityResult): Location? =
            activityResult.data?.getParcelableExtra(KEY_SELECTED_LOCATION)

        fun launch(
            activityResultLauncher: ActivityResultLauncher<Intent>,
            context: Context,
            location: Location?
        ) {
            // Starts the AndroidAnnotations subclass PickLocationActivity_, not this class; a null
            // location still adds the extra.
            val intent = Intent(context, PickLocationActivity_::class.java)
            intent.putExtra(KEY_SELECTED_LOCATION, location)
            activityResultLauncher.launch(intent)
        }
    }

    override fun createFragment(): Fragment =
        LocationPickerFragment_.builder()
            .searchViewId(ViewIds.searchView)
            .location(getSelectedLocation())
            .build()

    private fun getSelectedLocation(): Location? =
        intent.getParcelableExtra(KEY_SELECTED_LOCATION)

    fun finishWithLocation(location: Location) = setResult { putExtra(KEY_SELECTED_LOCATION, location) }
}
