package app.navigation

import android.content.Context
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.internal.StabilityInferred
import de.elmenex.messeapp.core.activities.BaseActivity2
import de.elmenex.messeapp.core.fragments.CoreBaseFragment
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
@StabilityInferred(parameters = 0)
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

}
