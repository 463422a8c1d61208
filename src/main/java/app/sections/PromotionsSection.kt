package app.sections

import app.exhibitor.ExhibitorEntity
import app.injection.SectionItem
import promotion.list.PromotionListBuilder

/**
 * The promotions of an entity, as a list (at most maxItems) or as a row of cards.
 */
class PromotionsSection(
    private val layout: Layout = Layout.LIST,
    private val maxItems: Int = 3,
) : SectionBlock.BlockRenderer<PromotionsSection.PromotionsData>() {

    enum class Layout {
        LIST, CAROUSEL
    }

    /**
     * builder configures the full promotions list the section links to; entityName keys that
     * list's page.
     */
    data class PromotionsData(
        val sectionTitle: String,
        val promotions: List<ExhibitorEntity>,
        val entityName: String? = null,
        val builder: PromotionListBuilder.() -> Unit = {},
        val showAll: Boolean = true,
        val compact: Boolean = false,
        val backgroundColor: Int? = null,
        val titleColor: Int? = null,
        val subtitleColor: Int? = null,
    ) : SectionData {
        fun contextName(): String = sectionTitle

        fun entities(): List<ExhibitorEntity> = promotions

        fun configure(): PromotionListBuilder.() -> Unit = builder

        fun pageKey(): String? = entityName

        fun isCompact(): Boolean = compact

        fun layoutType(): Int? = backgroundColor

        fun titleColor(): Int? = titleColor

        fun subtitleColor(): Int? = subtitleColor
    }

    override fun buildItems(data: PromotionsData): List<SectionItem> = when (layout) {
        Layout.LIST -> listOf(PromotionsListCell(config = maxItems, data = data))
        Layout.CAROUSEL -> listOf(PromotionsSectionCell(config = maxItems, data = data))
    }
}
