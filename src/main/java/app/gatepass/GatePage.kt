/*
 * Builds a gate fragment for the chosen gate type, entrance by default, and the chosen date.
 */
package app.gatepass

import androidx.fragment.app.Fragment
import app.fragment.GateFragment
import app.pages.PageItem
import java.util.Date
import javax.inject.Inject

class GatePage @Inject constructor() : PageItem() {
    private var gateType = GatePickerRouter.GateType.ENTRANCE

    fun setGateType(gateType: GatePickerRouter.GateType) {
        this.gateType = gateType
    }

    /**
     * Must be set before createFragment is called, or reading this lateinit throws.
     */
    private lateinit var date: Date

    fun setDate(date: Date) {
        this.date = date
    }

    private var listTemplate: String? = null

    override fun createFragment(): Fragment {
        return GateFragment.newBuilder().setGateType(gateType).setDate(date).build()
    }

    override fun getPageKey(): String? {
        return listTemplate
    }
}
