package app.stopevents

import app.pages.PageItem
import de.elmenex.messeapp.core.fragments.CoreBaseFragment

/**
 * Page fragment base of [StopEventsFragment]: a core page fragment whose page item (the stop list page that shows it)
 * is read as [shownPageItem].
 */
abstract class BaseFragment : CoreBaseFragment() {

    protected val shownPageItem: PageItem?
        get() = getPageItem()
}
