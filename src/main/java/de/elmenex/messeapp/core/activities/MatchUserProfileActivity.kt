/*
 * Builds a category selection list, embeds it in the fragment container and hands back the chosen
 * ids. onViewsBound seeds the selection from the incoming string-array extra, and
 * returnSelectedCategories writes the current selection back under the same key with RESULT_OK.
 */
package de.elmenex.messeapp.core.activities

import android.content.Intent
import app.category3.CategorySelectionMode
import app.category3.SelectionListAdapter
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.list.PageItemEmbedder
import org.androidannotations.annotations.EActivity

/**
 * Embeds a category page item to let the user select interests
 * and returns the selected category ids as result.
 */
@EActivity(resName = "activity_match_user_profile")
open class MatchUserProfileActivity : BaseToolbarActivity() {
    private lateinit var pageItemEmbedder: PageItemEmbedder
    private lateinit var interestsPageItem: SelectionListAdapter

    /**
     * Sets the result but does not finish the activity. The array order follows the iteration
     * order of selectedIds.
     */
    override fun returnSelectedCategories() {
        val intent = Intent()
        intent.putExtra(
            "MatchInterestsActivity.SelectedCategoryIds",
            interestsPageItem.selectedIds.toTypedArray()
        )
        setResult(RESULT_OK, intent)
    }

    override fun onViewsBound() {
        super.onViewsBound()

        val selectedIds = intent.getStringArrayExtra("MatchInterestsActivity.SelectedCategoryIds")

        interestsPageItem = pageManager.matchCategoriesListPageItemBuilder
            .withSelectionMode(CategorySelectionMode.SELECTION_PERSIST_NONE)
            .withSelectedIds(selectedIds?.toHashSet())
            .build()

        pageItemEmbedder = PageItemEmbedder(this, supportFragmentManager)
        pageItemEmbedder.embedPage(interestsPageItem, ViewIds.fragmentContainer)
    }

    override val isToolbarEnabled: Boolean
        get() = true

    override val titleResId: Int
        get() = StringIds.matchInterestsTitle

    companion object
}
