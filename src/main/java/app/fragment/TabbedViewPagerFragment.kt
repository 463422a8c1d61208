/*
 * Shows entrance and exit gate pages for one date as two tabs, opening on the tab that matches the
 * gate type passed in. Both fragment arguments are lateinit, so they must be supplied before
 * currentPosition or loadPageItems is read.
 */
package app.fragment

import app.gatepass.GatePickerRouter.GateType
import app.pages.PageItem
import app.pages.PageItemBuilder
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.fragments.pager.ViewPagerFragment
import java.util.Date
import org.androidannotations.annotations.EFragment
import org.androidannotations.annotations.FragmentArg

@EFragment(resName = "tabbed_viewpager")
open class TabbedViewPagerFragment : ViewPagerFragment(1) {
    /**
     * Picks the starting tab only; both gate types are always shown.
     */
    @FragmentArg
    protected lateinit var initGateType: GateType

    /**
     * The same date is passed to both page builders.
     */
    @FragmentArg
    protected lateinit var date: Date

    /**
     * Index must match the page order in loadPageItems: entrance at 0, exit at 1.
     */
    override val currentPosition: Int get() = when (initGateType) {
        GateType.ENTRANCE -> 0
        GateType.EXIT -> 1
    }

    /**
     * Both pages share the same date. Reordering this list breaks currentPosition.
     */
    override suspend fun loadPageItems(): List<PageItemBuilder<*, out PageItem>> = listOf(
        pageManager
            .routingGatePageItemBuilder
            .withGateType(GateType.ENTRANCE)
            .withDate(date)
            .withTitleRes(StringIds.gate_pass_entrance),
        pageManager
            .routingGatePageItemBuilder
            .withGateType(GateType.EXIT)
            .withDate(date)
            .withTitleRes(StringIds.gate_pass_exit)
    )

    /**
     * The view pager and tab layout are found by these ids inside the tabbed_viewpager layout.
     */
    override val viewPagerResId: Int = ViewIds.view_pager

    override val tabLayoutResId: Int = ViewIds.tab_layout
}
