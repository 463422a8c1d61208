/*
 * Shows one tab per root category, with a page of checkable chips for that category's children.
 * The adapter and TabLayoutMediator index the same categories list, so tab N and page N refer to
 * one root category. Each page is a scroll view wrapping a ChipGroup built in code. Bind refills
 * the group with one chip per child. A chip change goes to the fragment's callback, which adds or
 * removes the interest in the view model. The callback then enables titleView only while any
 * interest is selected. Chip colours and stroke widths are held in the companion and shared by all
 * pages.
 */
package de.elmenex.messeapp.core.fragments.onboarding

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.binding.ItemChipBinding
import app.binding.TabPagerBinding
import de.elmenex.messeapp.core.ColorIds
import de.elmenex.messeapp.core.fragments.AbstractBindingFragment
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.viewmodels.InterestsViewModel
import app.extensions.layoutInflater
import app.category2.Category

/** Onboarding screen with one tab per root category; the children of each root
 * category are shown as checkable chips. */
abstract class InterestsOnboardingFragment : AbstractBindingFragment() {
    abstract val viewModel: InterestsViewModel

    /** Lets the concrete fragment bind further views of the layout. */
    abstract fun bindContent(binding: TabPagerBinding)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The same list backs the pager adapter and the tab titles, which keeps page and tab
        // positions aligned.
        val categories = viewModel.fetchRootInterests()
        val binding = TabPagerBinding.inflate(inflater, container, false)

        val adapter = ChildCategoryAdapter(categories) { category, selected ->
            if (selected) viewModel.addInterest(category) else viewModel.removeInterest(category)
            binding.titleView.isEnabled = viewModel.getSelectedInterests().isNotEmpty()
        }
        binding.pager.adapter = adapter
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            bindTabTitle(categories, tab, position)
        }.attach()
        // Sets the initial enabled state from selections already held in the view model; the
        // callback keeps it current afterwards.
        binding.titleView.isEnabled = viewModel.getSelectedInterests().isNotEmpty()

        val top = AppUtils.getStatusBarHeight().toInt()
        if (top > 0) (binding.badgeView.layoutParams as ConstraintLayout.LayoutParams).topMargin = top

        bindContent(binding)
        return binding.root
    }

    private fun bindTabTitle(categories: List<Category>, tab: TabLayout.Tab, position: Int) {
        // Uses the category at the tab's position, the same index the adapter uses for that page's
        // chips.
        tab.text = categories[position]?.name
    }

    private inner class ChildCategoryAdapter(
        private val rootCategories: List<Category>,
        private val onCategoryCheckedChange: (Category, Boolean) -> Unit
    ) : RecyclerView.Adapter<ChildCategoryAdapter.ChipGroupViewHolder>() {
        /**
         * Keeps a direct reference to the ChipGroup, so binding does not have to search the scroll
         * view's children.
         */
        inner class ChipGroupViewHolder(rootView: View, val chipGroup: ChipGroup) : RecyclerView.ViewHolder(rootView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipGroupViewHolder {
            val pad = AppUtils.dpToPx(16f)
            val scroll = NestedScrollView(parent.context).apply {
                // These params fill the parent in both directions, so the page takes the whole
                // pager area.
                this.layoutParams = ViewPager.LayoutParams()
                setPadding(0, pad, 0, pad)
                // With clipToPadding off, chips scroll through the top and bottom padding instead
                // of being cut at its edge.
                clipToPadding = false
            }
            val chipGroup = ChipGroup(parent.context).apply {
                this.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setPadding(pad, 0, pad, 0)
            }
            scroll.addView(chipGroup)
            return ChipGroupViewHolder(scroll, chipGroup)
        }

        override fun onBindViewHolder(holder: ChipGroupViewHolder, position: Int) {
            // Holders are reused for other root categories, so old chips must be cleared first, or
            // each rebind would append a further set.
            holder.chipGroup.removeAllViews()
            rootCategories[position].children.forEach { category ->
                val binding = ItemChipBinding.inflate(holder.chipGroup.layoutInflater, holder.chipGroup, false)
                binding.chip.text = category.name
                // The checked state is restored before the listener is attached, so restoring it
                // does not call back into the view model.
                binding.chip.isChecked = viewModel.isInterestSelected(category)
                binding.chip.setTypeface(binding.chip.typeface, Typeface.BOLD)
                // Applies the colours for the restored state; later changes restyle through
                // onChipCheckedChanged.
                styleChip(binding.chip)
                binding.chip.setOnCheckedChangeListener { _, checked ->
                    onChipCheckedChanged(category, binding, checked)
                }
                holder.chipGroup.addView(binding.chip)
            }
        }

        override fun getItemCount(): Int = rootCategories.size

        /**
         * The view model is updated before the chip is restyled, so the enabled state of titleView
         * reflects the change at once.
         */
        private fun onChipCheckedChanged(category: Category, binding: ItemChipBinding, checked: Boolean) {
            onCategoryCheckedChange(category, checked)
            styleChip(binding.chip)
        }

        /** Colours the chip's stroke and text by its checked state. */
        private fun styleChip(chip: Chip) {
            if (chip.isChecked) {
                chip.chipStrokeColor = ColorStateList.valueOf(checkedStrokeColor)
                chip.chipStrokeWidth = checkedStrokeWidth
                chip.setTextColor(checkedTextColor)
            } else {
                chip.chipStrokeColor = ColorStateList.valueOf(uncheckedStrokeColor)
                chip.chipStrokeWidth = uncheckedStrokeWidth
                chip.setTextColor(uncheckedTextColor)
            }
        }
    }

    companion object {
        /**
         * Companion values are computed once, when the companion is first used, and shared by
         * every chip on every page.
         */
        val checkedTextColor = Color.BLACK
        val uncheckedTextColor = Color.parseColor("#7A8299")
        val checkedStrokeColor = AppUtils.resColor(ColorIds.chipCheckedStroke)
        val uncheckedStrokeColor = Color.parseColor("#D7DFF5")
        /**
         * The checked stroke is twice the unchecked one in dp, both converted to pixels by
         * AppUtils.dpToPx.
         */
        val checkedStrokeWidth = AppUtils.dpToPx(2f).toFloat()
        val uncheckedStrokeWidth = AppUtils.dpToPx(1f).toFloat()
    }
}
