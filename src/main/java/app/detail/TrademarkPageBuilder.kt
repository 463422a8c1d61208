/*
 * Collects a trademark id and hands it to a TrademarkPage obtained through the injected provider.
 */
package app.detail

import app.pages.PageItemBuilder
import javax.inject.Inject
import javax.inject.Provider

class TrademarkPageBuilder @Inject constructor(pageItemProvider: Provider<TrademarkPage>) :
    PageItemBuilder<TrademarkPageBuilder, TrademarkPage>(pageItemProvider) {

    private var trademarkId: String? = null

    override fun build(): TrademarkPage {
        // Throws IllegalArgumentException before any page is built if withTrademarkId was never
        // called.
        val id = requireNotNull(trademarkId) { "trademarkId must be set" }
        return super.build().apply { setTrademarkId(id) }
    }

    fun withTrademarkId(trademarkId: String): TrademarkPageBuilder {
        this.trademarkId = trademarkId
        return this
    }
}
