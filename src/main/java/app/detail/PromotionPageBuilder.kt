/*
 * Builds a PromotionDetailFragment through PageItemBuilder; call setPromotionId first, because
 * build() hands that id to the fragment the base class creates.
 */
package app.detail

import app.pages.PageItemBuilder
import javax.inject.Inject
import javax.inject.Provider

class PromotionPageBuilder @Inject constructor(provider: Provider<PromotionDetailFragment>?) : PageItemBuilder<PromotionPageBuilder, PromotionDetailFragment>(provider) {

    private var promotionId: String? = null

    fun setPromotionId(promotionId: String): PromotionPageBuilder {

        this.promotionId = promotionId
        return this
    }

    override fun build(): PromotionDetailFragment {

        // Throws before super.build() runs, so no fragment is created without an id.
        val id = this.promotionId ?: throw IllegalArgumentException("promotionId must be set")
        val fragment = super.build()

        fragment.setPromotionId(id)

        return fragment
    }


}
