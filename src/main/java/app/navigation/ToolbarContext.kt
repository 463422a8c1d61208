package app.navigation

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import de.elmenex.messeapp.core.activities.BaseActivity2
import de.elmenex.messeapp.core.fragments.CoreBaseFragment
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ToolbarContext @Inject constructor() {

    var fragment: CoreBaseFragment? = null
    var toolbar: Toolbar? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    /**
     * Null when context is not a BaseActivity2.
     */
    val activity: BaseActivity2?
        get() = context as? BaseActivity2

    /**
     * The current activity, as [activity]; callers name it currentActivity.
     */
    val currentActivity: BaseActivity2?
        get() = activity

    fun currentActivity(): BaseActivity2? = activity

    /** The current activity, as [activity] (the navigation drawer asks for it under this name). */
    val current: BaseActivity2?
        get() = activity

    /**
     * Follows the application's activities (CoreApplication.onCreate registers it), so that once
     * the activity held in [context] is destroyed, [context] falls back to the application and no
     * caller is handed a destroyed activity. The activities set [context] themselves when resumed.
     */
    fun register(application: Application) {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityDestroyed(activity: Activity) {
                if (::context.isInitialized && context === activity) {
                    context = application.applicationContext
                }
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

}
