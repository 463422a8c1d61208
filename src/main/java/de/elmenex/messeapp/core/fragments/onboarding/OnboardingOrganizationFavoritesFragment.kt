/*
 * Builds an onboarding screen where the user picks favorite exhibitors, shown as one tabbed grid
 * page per root interest category. onCreateView puts each exhibitor from the view model into the
 * list of every root category it belongs to, maps those lists to GridItems and hands them to an
 * outer pager adapter. Each page holds its own grid RecyclerView, driven by an inner adapter. Both
 * adapters read the same selected-id collection, viewModel.initialOrganizationIds, and a toggle
 * mutates it. A toggle then refreshes that exhibitor on the other pages through a payload carrying
 * its index within each page. The done button finishes onboarding and closes the activity with
 * RESULT_OK.
 */
package de.elmenex.messeapp.core.fragments.onboarding

import de.elmenex.messeapp.core.fragments.AbstractBindingFragment
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.binding.FragmentOnboardingOrganizationFavoritesBinding
import app.binding.ItemOrganizationFavoriteBinding
import app.extensions.hide
import app.extensions.layoutInflater
import app.extensions.show
import app.text.StringUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.squareup.picasso.Picasso
import de.elmenex.messeapp.core.ColorIds
import de.elmenex.messeapp.core.ResourceIdsMain
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.viewmodels.OnboardingViewModel
import matchdata.MatchEntity

class OnboardingOrganizationFavoritesFragment : AbstractBindingFragment() {

    private val viewModel: OnboardingViewModel by navGraphViewModels(ViewIds.onboardingNavGraph)

    /**
     * Evaluated once, on first use by the page grids: 3 columns when AppUtils.getScreenWidth() is
     * below 640, otherwise 4.
     */
    val columnCount by lazy { if (AppUtils.getScreenWidth() < 640) 3 else 4 }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val categories = viewModel.fetchRootInterests()
        // associate keeps the order of categories, so the order of values matches page and tab
        // positions; a repeated categoryId would keep only the last entry.
        val categoryResults = categories.associate { it.categoryId to mutableListOf<MatchEntity>() }

        // For each exhibitor we have to find all of its categories
        // and then add it to the corresponding category result list.
        // An exhibitor will appear in multiple lists if it has more than one category.
        viewModel.getExhibitors().forEach { exhibitor ->
            val exhibitorCategoryIds = exhibitor.categoryBindings
                .mapNotNull {
                    // With match categories, an exhibitor is counted under the parent of each of
                    // its categories; a binding whose category has no parent is dropped by
                    // mapNotNull.
                    if (viewModel.hasMatchCategories()) it.category.parentCategory?.categoryId
                    else it.category.categoryId
                }

            // Ids that are not root categories have no list in the map, so the safe call skips
            // them.
            exhibitorCategoryIds.forEach { categoryId ->
                categoryResults[categoryId]?.add(exhibitor)
            }
        }

        // One inner list per page, in category order; an empty category still gets an empty page.
        val gridCategories = categoryResults.values.map { exibitors ->
            exibitors.map { exhibitor ->
                GridItem(
                    id = exhibitor.id,
                    imageUrl = exhibitor.pictureUrl,
                    iconRes = ResourceIdsMain.organizationPlaceholder,
                    name = exhibitor.name
                )
            }
        }

        val binding = FragmentOnboardingOrganizationFavoritesBinding.inflate(inflater, container, false)

        // Toggles the id in the shared selection first, so that every later redraw reads the new
        // state.
        val onItemCheckedChange = { gridItem: GridItem ->
            if (viewModel.initialOrganizationIds.contains(gridItem.id)
            ) {
                viewModel.initialOrganizationIds.remove(gridItem.id)
            } else {
                viewModel.initialOrganizationIds.add(gridItem.id)
            }

            // Check if the adapter contains the grid item in a category page other than the current one
            val currentItem = binding.viewPager.currentItem
            val updatePositions =
                gridCategories.mapIndexed { index: Int, rowGridItems: List<GridItem> ->
                    Pair(index, rowGridItems.indexOfFirst { it.id == gridItem.id })
                }.filter { it.first != currentItem && it.second >= 0 }
                    .toMap()

            updatePositions.forEach {
                binding.viewPager.adapter?.notifyItemChanged(it.key, it.value)
            }
        }

        // The adapter keeps a reference to the same collection, so toggles made through the view
        // model are seen by every page when it binds.
        binding.viewPager.adapter = GridCategoryAdapter(
            items = gridCategories,
            selectedGridItemIds = viewModel.initialOrganizationIds,
            onItemCheckedChange = onItemCheckedChange
        )
        // Tab titles are looked up by position, which relies on categories and pages sharing one
        // order.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = categories[position]?.name
        }.attach()

        binding.btnDone.setOnClickListener {
            viewModel.finishOnboarding()

            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }

        // Pushes the header down by the status bar height when a positive height is reported.
        val statusBarHeight = AppUtils.getStatusBarHeight()

        if (statusBarHeight > 0) {
            val layoutParams = binding.header.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = statusBarHeight
        }

        return binding.root
    }

    private class GridItem(
        val id: String,
        val imageUrl: String?,
        @DrawableRes val iconRes: Int,
        val name: String,
    )

    /**
     * Declared inner so that it can read the fragment's columnCount when building page grids.
     */
    private inner class GridCategoryAdapter(
        private val items: List<List<GridItem>>,
        private val selectedGridItemIds: Collection<String>,
        private val onItemCheckedChange: (GridItem) -> Unit
    ) : RecyclerView.Adapter<GridCategoryAdapter.GridRowViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridRowViewHolder {
            val padding = AppUtils.dpToPx(8f).toInt()
            // Each page is a plain grid RecyclerView built in code; it serves both as the holder's
            // root view and as its recycler.
            val recyclerView = RecyclerView(parent.context)
            recyclerView.layoutParams = ViewPager.LayoutParams()
            recyclerView.setPadding(padding, padding, padding, padding)
            recyclerView.clipToPadding = false
            recyclerView.layoutManager = GridLayoutManager(parent.context, columnCount)
            return GridRowViewHolder(recyclerView, recyclerView)
        }

        override fun getItemCount() = items.size

        // The payload is the position of the changed item inside this page
        override fun onBindViewHolder(
            holder: GridRowViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            // An empty payload list means a full bind. Otherwise only the first payload is used,
            // as the item index inside this page. Passing Unit on to the inner adapter makes it
            // take its partial-bind path.
            if (payloads.isEmpty()) {
                super.onBindViewHolder(holder, position, payloads)
            } else {
                val changedItemIndex = payloads.first() as Int
                holder.recycler.adapter?.notifyItemChanged(changedItemIndex, Unit)
            }
        }

        override fun onBindViewHolder(holder: GridRowViewHolder, position: Int) {
            // A full bind always installs a fresh inner adapter for that page's items.
            holder.recycler.adapter =
                OrganizationItemAdapter(items[position], selectedGridItemIds, onItemCheckedChange)
        }

        inner class GridRowViewHolder(
            rootView: View,
            val recycler: RecyclerView
        ) : RecyclerView.ViewHolder(rootView)
    }

    /**
     * Binds the cards of one page and redraws their selection state from the shared id collection.
     */
    private class OrganizationItemAdapter(
        val allItems: List<GridItem>,
        private val selectedGridItemIds: Collection<String>,
        val onItemClickListener: (GridItem) -> Unit
    ) : RecyclerView.Adapter<OrganizationItemAdapter.OrganizationItemViewHolder>() {

        inner class OrganizationItemViewHolder(
            val binding: ItemOrganizationFavoriteBinding
        ) : RecyclerView.ViewHolder(binding.root) {

            init {
                binding.card.setOnClickListener {
                    // The callback runs before updateSelection, so the card shows the state after
                    // the toggle.
                    onItemClickListener(allItems[bindingAdapterPosition])
                    updateSelection(binding, allItems[bindingAdapterPosition].id)
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): OrganizationItemViewHolder {
            val view = ItemOrganizationFavoriteBinding.inflate(parent.layoutInflater, parent, false)
            return OrganizationItemViewHolder(view)
        }

        override fun getItemCount(): Int {
            return allItems.size
        }

        override fun onBindViewHolder(holder: OrganizationItemViewHolder, position: Int) {
            val organization = allItems[position]

            // A null or blank URL falls back to the placeholder drawable; otherwise Picasso loads
            // the logo into the image view.
            if (organization.imageUrl == null || StringUtils.isBlank(organization.imageUrl)) {
                holder.binding.imgLogo.setImageResource(organization.iconRes)
            } else {
                Picasso.with(holder.binding.root.context).load(organization.imageUrl).into(holder.binding.imgLogo)
            }

            holder.binding.txtName.text = organization.name

            updateSelection(holder.binding, organization.id)
        }

        override fun onBindViewHolder(
            holder: OrganizationItemViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            // A partial bind only refreshes the selection visuals and leaves the logo and the name
            // as they are.
            if (payloads.isEmpty()) {
                super.onBindViewHolder(holder, position, payloads)
            } else {
                updateSelection(holder.binding, allItems[position].id)
            }
        }

        fun updateSelection(
            binding: ItemOrganizationFavoriteBinding,
            itemId: String
        ) {
            // A selected card gets a 2 dp stroke, a visible check mark and the selected text
            // color; an unselected card gets no stroke, a hidden check and the default color.
            if (selectedGridItemIds.contains(itemId)) {
                binding.card.setStrokeWidth(AppUtils.dpToPx(2f).toInt())
                binding.imgCheck.show()
                binding.txtName.setTextColor(
                    AppUtils.resColor(
                        ColorIds.selectedText
                    )
                )
            } else {
                binding.card.setStrokeWidth(0)
                binding.imgCheck.hide()
                binding.txtName.setTextColor(
                    AppUtils.resColor(
                        ColorIds.defaultText
                    )
                )
            }
        }
    }
}
