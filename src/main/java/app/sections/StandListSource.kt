/*
 * Turns one block of stand data into StandListSection instances, passing columnCount as their view
 * type. Without grouping it yields a single section with no category. With grouping, each stand is
 * filed under every category it is bound to. The category buckets are then ordered by orderKey,
 * and one section is produced per category, holding that category's stands and otherwise the
 * original data.
 */
package app.sections

import app.category2.Category
import app.category2.CategoryBinding
import app.model2.Exhibitor
import app.model2.StandBindingType
import ui.hall.HallListBuilder

class StandListSource(private val groupByStand: Boolean = false, private val columnCount: Int = 3)
    : SectionBlock.BlockRenderer<StandListSource.StandSectionData>() {

    // When grouping, every category gets its own section holding the stands bound to it
    override fun buildItems(sectionData: StandSectionData) = if (groupByStand) {
        // Example: S1 bound to A and B, S2 bound to A, gives entries A:[S1], B:[S1], A:[S2]. After
        // sorting, groupBy gives A:[[S1],[S2]] and B:[[S1]], and flatten gives A:[S1,S2]. A stand
        // with no bindings appears in no section.
        val list = sectionData.standItems.map { item ->
            mutableMapOf<Category, MutableList<StandItem>>().apply {
                item.categoryBindings.forEach {
                    getOrPut(it.category) { mutableListOf() }.add(item)
                }
            }
        }.flatMap {
            it.entries
        }.sortedWith(EntryKeyComparator()).groupBy({it.key}, {it.value}).map {
            // copy keeps the title, context name and filter and replaces only the items; the
            // section title then comes from the category code when one is set.
            StandListSection(null, columnCount, it.key, sectionData.copy(standItems = it.value.flatten()))
        }

        list
    } else {
        listOf(StandListSection(null, columnCount, null, sectionData))
    }

    data class StandItem(val stand: Exhibitor,
                         val standBindingType:StandBindingType? = null,
                         val categoryBindings:List<CategoryBinding> = listOf())

    data class StandSectionData(
        val sectionTitle: String,
        val standItems: List<StandItem>,
        val contextName: String?,
        val standListEntityTypeFilter: (HallListBuilder) -> Unit
    ) : SectionData

    /**
     * Compares only orderKey, and sortedWith is stable, so entries with equal keys keep their
     * original order; grouping still uses Category equality, not orderKey.
     */
    class EntryKeyComparator<T>: Comparator<Map.Entry<Category,T>> {
        override fun compare(o1: Map.Entry<Category, T>, o2: Map.Entry<Category, T>): Int {
            return compareValues(o1.key.orderKey, o2.key.orderKey)
        }
    }
}
