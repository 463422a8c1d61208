/*
 * Builds a GatePage from the base page builder, then applies the gate type and date collected
 * through chained with-calls, each returning the same builder.
 */
package app.gatepass

import app.pages.PageItemBuilder
import java.util.Date
import javax.inject.Inject
import javax.inject.Provider

class GatePassBuilder @Inject constructor(pageItemProvider: Provider<GatePage>) :
    PageItemBuilder<GatePassBuilder, GatePage>(pageItemProvider) {

    /**
     * withDate must be called before build, because reading this unset lateinit property throws.
     */
    private lateinit var date: Date
    /**
     * Stays ENTRANCE when withGateType is never called.
     */
    private var gateType: GatePickerRouter.GateType = GatePickerRouter.GateType.ENTRANCE

    override fun build(): GatePage {
        val page = super.build()
        page.setGateType(gateType)
        page.setDate(date)
        return page
    }

    fun withDate(date: Date): GatePassBuilder {
        this.date = date
        return this
    }

    fun withGateType(gateType: GatePickerRouter.GateType): GatePassBuilder {
        this.gateType = gateType
        return this
    }

}
