package app.fragment

import app.gatepass.GatePickerRouter.GateType
import app.pages.PageItem
import app.pages.PageItemBuilder
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.ViewIds
import java.util.Date
import org.androidannotations.annotations.EFragment
import org.androidannotations.annotations.FragmentArg

@EFragment(resName = "tabbed_viewpager")
open class TabbedViewPagerFragment : BaseViewPagerFragment() {
    /**
     * Must be supplied as a fragment argument; lateinit throws if it is read unset.
     */
    @FragmentArg
    protected lateinit var initGateType: GateType

    @FragmentArg
    protected lateinit var date: Date

    /**
     * Index must match the page order in loadItems: entrance at 0, exit at 1.
     */
    override fun getGateTypeIndex(): Int = when (initGateType) {
        GateType.ENTRANCE -> 0
        GateType.EXIT -> 1
    }

    /**
     * Both pages share the same date. Reordering this list breaks getGateTypeIndex.
     */
    override suspend fun loadItems(): List<PageItemBuilder<*, out PageItem>> = listOf(
        pageManager
            .gatePassBuilder()
            .withGateType(GateType.ENTRANCE)
            .withDate(date)
            .withTitleRes(StringIds.gate_pass_entrance),
        pageManager
            .gatePassBuilder()
            .withGateType(GateType.EXIT)
            .withDate(date)
            .withTitleRes(StringIds.gate_pass_exit)
    )

    override fun getTitleRes() = ViewIds.pager

    override fun getSubtitleRes() = ViewIds.tab_layout
}
