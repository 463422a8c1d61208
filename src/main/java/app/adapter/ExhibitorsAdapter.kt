/*
 * Binds rows, each pairing a category with its exhibitors, to a view with the category title and
 * eight logo slots. Logos are loaded from the exhibitor's picture URL through Picasso, or fall
 * back to a placeholder, and unused slots are hidden. The show-all button opens the category's
 * exhibitor list and each logo opens that exhibitor's detail page.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ExhibitorGroupBinding
import app.category2.Category
import com.squareup.picasso.Picasso
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.ResourceIdsMain
import app.extensions.hide
import app.extensions.show
import matchdata.MatchEntity

class ExhibitorsAdapter
    : BaseListAdapter<Pair<Category, List<MatchEntity>>, ExhibitorsAdapter.ExhibitorViewHolder>() {
    // Each element is one row, and its index is the adapter position read in onBindViewHolder.
    private var data: List<Pair<Category, List<MatchEntity>>> = emptyList()

    override fun getItems(): List<Pair<Category, List<MatchEntity>>> = data

    override fun setItems(items: List<Pair<Category, List<MatchEntity>>>) {
        data = items
    }

    private val pageManager = AppGlobals.database.pageManager()

    class ExhibitorViewHolder(val binding: ExhibitorGroupBinding) :
        RecyclerView.ViewHolder(binding.root) {
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExhibitorViewHolder {
        return ExhibitorViewHolder(
            ExhibitorGroupBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ExhibitorViewHolder, position: Int) {
        val (category, exhibitors) = data[position]
        holder.binding.apply {
            categoryTitle.text = category.title
            showAll.setOnClickListener {
                // The list is titled with the text currently shown in the row.
                pageManager.exhibitorsListPageItemBuilder.withTitle(categoryTitle.text.toString())
                    .withCategoryIds(category.categoryId).build().displayPage()
            }
            // Slot i shows exhibitors[i], so only the first eight exhibitors appear; slots past
            // the end of the list are hidden so that a recycled row shows no stale logos.
            listOf(exhibitor1, exhibitor2, exhibitor3, exhibitor4, exhibitor5, exhibitor6, exhibitor7, exhibitor8).forEachIndexed { index, exhibitorItem ->
                exhibitors.getOrNull(index)?.let { exhibitor ->
                    if (exhibitor.pictureUrl == null) {
                        exhibitorItem.logo.setImageResource(ResourceIdsMain.logoPlaceholder)
                    } else {
                        Picasso.with(root.context).load(exhibitor.pictureUrl).into(exhibitorItem.logo)
                    }
                    exhibitorItem.root.show()
                    // The detail page is addressed by the exhibitor's realmId.
                    exhibitorItem.root.setOnClickListener { view ->
                        pageManager.organizationDetailPageItemBuilder.withOrganizationId(exhibitor.realmId).build()
                            .displayPage()
                    }
                } ?: exhibitorItem.root.hide()
            }
        }
    }

}
