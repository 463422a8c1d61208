/*
 * Defines an abstract header bound to the user's stored match profile and a tall vertical variant
 * of it. After observeLifecycle, each onStart binds the current stored profile and registers with
 * the default EventBus, and each onStop unregisters. While the header is registered, a
 * MatchProfileChangedEvent rebinds it from the store on the main thread. Subclasses add
 * pictureView and nameView to their own layout and may extend bind; the full variant adds a line
 * with position and company and keeps the toolbar title cleared.
 */
package de.elmenex.messeapp.core.view.detailheader

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.match.data.UserProfile
import de.elmenex.messeapp.core.view.IconView
import events.MatchProfileChangedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Header showing the user's match profile (picture, name, position and company); it follows the
 * stored profile while its lifecycle owner is started.
 */
abstract class MatchHeaderView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), DefaultLifecycleObserver {

    protected val pictureView = IconView(context)
    protected val nameView = TextView(context)

    init {
        gravity = Gravity.CENTER_VERTICAL
        pictureView.setDisplayMode(IconView.DisplayMode.CIRCLE_AND_CENTER_CROP)
    }

    /** Follows the profile while [owner] is started. */
    fun observeLifecycle(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        bind(AppGlobals.database.getUserProfileStore().getStoredProfile())
        // The check avoids a second registration, which EventBus rejects by throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMatchProfileChangedEvent(event: MatchProfileChangedEvent) {
        bind(AppGlobals.database.getUserProfileStore().getStoredProfile())
    }

    protected open fun bind(profile: UserProfile?) {
        // Joins the non-empty first and last name; for example, a first name and an empty last
        // name give only the first name. If both are missing or empty, the display name is used.
        val name = listOfNotNull(profile?.firstName, profile?.lastName).filter { it.isNotEmpty() }.joinToString(" ").ifEmpty { profile?.displayName }
        nameView.text = name
        pictureView.setImage(profile?.logoUrl, initials(profile))
    }

    /**
     * Upper-cased first letters of the first and last name, so names starting with a and l give
     * "AL"; an empty name adds nothing.
     */
    private fun initials(profile: UserProfile?): String =
        listOfNotNull(profile?.firstName, profile?.lastName).mapNotNull { it.firstOrNull()?.uppercaseChar() }.joinToString("")
}

/**
 * The large match header below the toolbar, with picture, name, position and company.
 */
class MatchHeaderFullView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : MatchHeaderView(context, attrs) {

    private val detailView = TextView(context)
    private var toolbar: Toolbar? = null

    init {
        orientation = VERTICAL
        val size = (72 * resources.displayMetrics.density).toInt()
        addView(pictureView, LayoutParams(size, size))
        addView(nameView)
        addView(detailView)
    }

    /** The header shows the name, so the toolbar above it shows no title. */
    fun setupWithToolbar(toolbar: Toolbar) {
        this.toolbar = toolbar
        toolbar.title = null
    }

    override fun bind(profile: UserProfile?) {
        super.bind(profile)
        // Null parts are dropped: only a company gives just the company, and neither gives an
        // empty line.
        detailView.text = listOfNotNull(profile?.position, profile?.company).joinToString(", ")
        // The title is cleared again on every bind, not only in setupWithToolbar.
        toolbar?.title = null
    }
}
