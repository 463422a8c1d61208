/*
 * Lists the root categories from the view model as rows with a checkbox, and enables the Continue
 * button only while at least one root interest is selected. Each row tap flips its checkbox and
 * recolours its label. It then reports the category and its new state through a callback, which
 * adds or removes the root interest in the view model. Selection lives only in the view model, and
 * rows read it back through isRootSelected whenever they are bound. Subclasses supply the view
 * model and extra bindings, and may redirect navigation.
 */
package de.elmenex.messeapp.core.fragments.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentCategoryListBinding
import app.binding.ItemCategoryBinding
import de.elmenex.messeapp.core.ColorIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.fragments.AbstractBindingFragment
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.viewmodels.InterestsViewModel
import app.extensions.layoutInflater
import app.category2.Category

/** Onboarding screen that lists the root categories as checkable rows. */
abstract class CategoryOnboardingFragment : AbstractBindingFragment() {
    /**
     * Read both in onCreateView and on every row bind, so the subclass must have it ready before
     * the view is created.
     */
    abstract val viewModel: InterestsViewModel

    /** Lets the concrete fragment bind further views of the layout. */
    abstract fun bindContent(binding: FragmentCategoryListBinding)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = FragmentCategoryListBinding.inflate(inflater, container, false)

        binding.btnContinue.setOnClickListener { onContinueClick(it) }
        // Starts from the view model's current selection, so Continue is already enabled when the
        // user returns with root interests chosen.
        binding.btnContinue.isEnabled = viewModel.rootInterestIds.isNotEmpty()

        val categories = viewModel.fetchRootInterests(false)
        binding.categoryList.layoutManager = LinearLayoutManager(context)
        // After every toggle the button is re-evaluated, so unchecking the last selected row
        // disables Continue again.
        binding.categoryList.adapter = CategoryListAdapter(categories) { category, selected ->
            if (selected) viewModel.addRootInterest(category) else viewModel.removeRootInterest(category)
            binding.btnContinue.isEnabled = viewModel.rootInterestIds.isNotEmpty()
        }

        val top = AppUtils.getStatusBarHeight().toInt()
        // Moves the header below the status bar only when a positive height is reported; the
        // header's layout params must be ConstraintLayout params for this cast.
        if (top > 0) (binding.header.layoutParams as ConstraintLayout.LayoutParams).topMargin = top

        // Called last, so the subclass receives a binding whose list, button and header are
        // already set up.
        bindContent(binding)
        return binding.root
    }

    /** Navigates to the next onboarding screen; subclasses may go elsewhere. */
    protected open fun navigateToNext() {
        findNavController().navigate(ViewIds.categoryListNext)
    }

    private fun onContinueClick(v: View) = navigateToNext()

    /** Holds the binding of one category row. */
    class CategoryRowViewHolder(val binding: ItemCategoryBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Inner so that row binding can query the fragment's view model for each category's checked
     * state.
     */
    inner class CategoryListAdapter(
        private val rootCategories: List<Category>,
        private val onCategoryCheckedChange: (Category, Boolean) -> Unit
    ) : RecyclerView.Adapter<CategoryRowViewHolder>() {

        // Label colours for checked and unchecked rows.
        private val checkedTextColor = AppUtils.resColor(ColorIds.categoryChecked)
        private val uncheckedTextColor = AppUtils.resColor(ColorIds.categoryUnchecked)

        // The checkbox is flipped here instead of by its own click. The order is flip, recolour,
        // then notify, so the callback receives the new state: a row that was unchecked reports
        // true.
        private fun onRowClick(binding: ItemCategoryBinding, category: Category, v: View) {
            binding.checkbox.isChecked = !binding.checkbox.isChecked
            if (binding.checkbox.isChecked) binding.title.setTextColor(checkedTextColor) else binding.title.setTextColor(uncheckedTextColor)
            onCategoryCheckedChange(category, binding.checkbox.isChecked)
        }

        override fun onBindViewHolder(holder: CategoryRowViewHolder, position: Int) {
            val category = rootCategories[position]
            val v = holder.binding
            v.title.text = category.name

            // State comes from the view model rather than the holder, because holders are reused
            // for other positions while scrolling.
            val checked = viewModel.isRootSelected(category)

            if (checked) v.title.setTextColor(checkedTextColor) else v.title.setTextColor(uncheckedTextColor)

            v.checkbox.isChecked = checked
            // The click listener is replaced on each bind, so a recycled row always reports the
            // category now shown at its position.
            v.root.setOnClickListener { onRowClick(v, category, it) }
        }

        override fun getItemCount(): Int = rootCategories.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryRowViewHolder {
            val v = ItemCategoryBinding.inflate(parent.layoutInflater, parent, false)
            return CategoryRowViewHolder(v)
        }
    }
}
