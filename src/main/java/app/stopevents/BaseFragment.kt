package app.stopevents

import android.content.Context
import app.pages.PageItem
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import de.elmenex.messeapp.core.fragments.CoreBaseFragment

/**
 * Page fragment base of [StopEventsFragment]: a core page fragment whose page item (the stop list page that shows it)
 * is read as [shownPageItem]. As a Hilt base, it has its fields injected by the fragment component once attached.
 */
abstract class BaseFragment : CoreBaseFragment(), GeneratedComponentManagerHolder {

    private val componentManager by lazy { FragmentComponentManager(this) }
    private var injected = false

    protected val shownPageItem: PageItem?
        get() = getPageItem()

    override fun componentManager(): FragmentComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (generatedComponent() as StopEventsFragmentInjector).injectStopEventsFragment(this as StopEventsFragment)
        }
    }
}
