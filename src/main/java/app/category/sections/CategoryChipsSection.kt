/*
 * Shows a titled section of tappable category chips placed by a ConstraintLayout Flow helper, plus
 * a header button that opens the full category list. onBind binds the header, clears the chips
 * from an earlier bind, inflates one chip per shown category and registers each with the Flow,
 * then sets up the show-all button. A chip tap opens a list page for that category's entity type,
 * filtered by its id. The show-all page instead uses the section's category type and related
 * entity. The shared pageManager and the resolved title are fixed when the section is built.
 */
package app.category.sections

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import app.category2.Category
import app.category2.EntityType2
import app.extensions.hide
import app.extensions.show
import app.injection.TitledSection
import app.sections.CategorySection
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.tools.AppUtils

class CategoryChipsSection(
    relatedEntityId: String? = null,
    customTitle: String? = null,
    private val columnCount: Int,
    private val data: CategorySection.CategoryData,
) : TitledSection<CategoryChipsSection.ChipsViewHolder>(relatedEntityId) {
    /**
     * Resolved once at construction; a customTitle replaces the default string resource and is
     * reused as the title of the show-all page.
     */
    private val title: String = customTitle ?: AppUtils.resString2(StringIds.section_category_chips_title)

    override fun getTitle(): String = title

    override fun isVisible(): Boolean = data.categories.isNotEmpty()

    override fun getViewType(): Int = LayoutIds.section_category_chips

    /**
     * Looked up once when the section is constructed and shared by the chip and show-all click
     * handlers.
     */
    private val pageManager = AppGlobals.getDatabase().pageManager()

    override fun onBind(holder: ChipsViewHolder) {
        super.bindHeader(holder)
        // The inflater comes from whichever activity is current at bind time.
        val inflater = AppUtils.getLayoutInflater(AppGlobals.getDatabase().activityTracker().currentActivity())
        with(holder.container) {
            // Children from index 1 on are removed so a rebind does not stack new chips on old
            // ones; the child at index 0 is kept.
            removeViews(1, childCount - 1)

            // Only the first columnCount categories get a chip. If columnCount is larger than
            // the list, all of them are shown; a negative value makes take throw.
            for (category in data.categories.take(columnCount)) {
                // attachToRoot is false because the chip is added by hand below; each chip gets a
                // fresh generated id because Flow tracks the views it arranges by id.
                val view = inflater.inflate(LayoutIds.category_chip, this, false)
                    .also { it.id = View.generateViewId() }

                view.findViewById<TextView>(ViewIds.chip_text).let {
                    it.text = category.name
                    it.setOnClickListener { openCategory(category) }
                }
                addView(view)
                // The chip must be a child of the container before the Flow can lay it out; the
                // Flow only records the reference.
                holder.flow.addView(view)
            }
        }

        bindShowAllButton(holder.showAllView)
    }

    override fun createViewHolder(view: View) = ChipsViewHolder(view)

    private fun bindShowAllButton(view: TextView) {
        val categoryCount = data.categories.size
        // The button appears only when some categories are left out. For example, 12 categories
        // with columnCount 8 shows the button with 12 filled in.
        if (categoryCount > columnCount) {
            val allString = AppUtils.resString2(StringIds.detail_block_show)
            // The resource string is used as a format pattern with the total category count as its
            // argument.
            view.text = String.format(allString, categoryCount)
            view.setOnClickListener { onShowAllClick() }
            view.show()
        } else {
            view.hide()
        }
    }

    /**
     * Opens the category list for this section's category type and related entity, titled with the
     * section title and the context name.
     */
    private fun onShowAllClick() {
        pageManager.categoriesListPageItemBuilder
            .setCategoryType(data.categoryType)
            .setCategorizedItemId(data.relatedEntityId)
            .withTitle(title, data.contextName)
            .build()
            .displayPage()
    }

    private fun openCategory(category: Category) {
        // Each handled entity type opens its own list page, titled with the category name and
        // filtered to this one categoryId. The builders do not share a method name for the filter.
        // Any other type falls into the empty else branch, so tapping that chip does nothing.
        when (category.typeValue) {
            EntityType2.EXHIBITOR -> pageManager.exhibitorsListPageItemBuilder
                .withTitle(category.name)
                .withCategoryIds(category.categoryId)
                .build()
                .displayPage()
            EntityType2.STAND_BINDING -> pageManager.standBindingsListPageItemBuilder
                .withTitle(category.name)
                .withCategoryIds(category.categoryId)
                .build()
                .displayPage()
            EntityType2.EVENT -> pageManager.eventsListPageItemBuilder
                .withTitle(category.name)
                .setCategoryIds(category.categoryId)
                .build()
                .displayPage()
            EntityType2.EVENTDATE -> pageManager.eventDatesListPageItemBuilder
                .withTitle(category.name)
                .withCategoryIds(category.categoryId)
                .build()
                .displayPage()
            EntityType2.PRODUCT -> pageManager.productsListPageItemBuilder
                .withTitle(category.name)
                .withCategoryIds(category.categoryId)
                .build()
                .displayPage()
            EntityType2.TRADEMARK -> pageManager.trademarksListPageItemBuilder
                .withTitle(category.name)
                .withCategories(category.categoryId)
                .build()
                .displayPage()
            EntityType2.NEWS -> pageManager.newsItemsListPageItemBuilder
                .withTitle(category.name)
                .setCategoryIds(category.categoryId)
                .build()
                .displayPage()
            EntityType2.CUSTOM_ENTITY -> pageManager.customEntitiesListPageItemBuilder
                .withTitle(category.name)
                .withCategoryIds(category.categoryId)
                .build()
                .displayPage()
            else -> {
            }
        }
    }


    /**
     * The three views are looked up once when the holder is created and reused on every bind.
     */
    class ChipsViewHolder(view: View) : TitledSection.TitledViewHolder(view) {
        val container: ConstraintLayout = view.findViewById(ViewIds.chips_container)
        val flow: Flow = view.findViewById(ViewIds.flow)
        val showAllView: TextView = view.findViewById(ViewIds.section_header_show_all)
    }

    companion object
}
