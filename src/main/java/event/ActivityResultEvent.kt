package event

import android.content.Intent

/** Posted by the app's activities with every result of an activity they started for a result. */
class ActivityResultEvent(val requestCode: Int, val resultCode: Int, val data: Intent?)
