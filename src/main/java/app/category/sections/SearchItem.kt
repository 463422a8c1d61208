/*
 * Shows a search banner section with a title, a hint and a background image, and opens the global
 * search list page when its container is tapped. onBind applies the optional constructor values on
 * every bind. Each value has a fallback for when it is absent, so a recycled view keeps nothing
 * from an earlier binding.
 */
package app.category.sections

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.injection.SectionBase
import app.injection.SectionViewHolder2
import com.squareup.picasso.Picasso
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.ViewIds

class SearchItem
    constructor(
        sectionId: String? = null,
        private val title: String? = null,
        private val hint: String? = null,
        private val imageUrl: String? = null,
        private val imageResId: Int? = null,
        private val backgroundColor: Int,
        private val textColor: Int? = null,
    ) : app.injection.SectionBase<SearchItem.SearchViewHolder>(sectionId) {
        override fun getViewType(): Int = LayoutIds.section_search
        override fun isVisible(): Boolean = true

        override fun createViewHolder(view: View): SearchViewHolder = SearchViewHolder(view)

        override fun onBind(holder: SearchViewHolder) {
            holder.titleView.text = title
            // Without a text color, the title gets back the colors it had when the holder was
            // created, so a color from an earlier binding does not stay.
            if (textColor != null) {
                holder.titleView.setTextColor(textColor)
            } else {
                holder.titleView.setTextColor(holder.defaultTitleColors)
            }

            holder.hintView.text = hint

            // A URL takes precedence over a resource id. With neither, the image view is
            // cleared.
            if (imageUrl != null) {
                Picasso.with(holder.itemView.context).load(imageUrl).into(holder.background)
            } else if (imageResId != null) {
                holder.background.setImageResource(imageResId)
            } else {
                // Cancelling first keeps a pending Picasso load from an earlier binding from
                // filling the view after it has been cleared.
                Picasso.with(holder.itemView.context).cancelRequest(holder.background)
                holder.background.setImageDrawable(null)
            }
            // The background color is set whichever image source is used.
            holder.background.setBackgroundColor(backgroundColor)

            holder.searchContainer.setOnClickListener {
                AppGlobals.database.pageManager().globalSearchListPageItemBuilder.build().displayPage()
            }
        }

        companion object

        class SearchViewHolder(view: View) : app.injection.SectionViewHolder2(view) {
            val searchContainer: View = view.findViewById(ViewIds.search_container)
            val background: ImageView = view.findViewById(ViewIds.img_background)
            val titleView: TextView = view.findViewById(ViewIds.text_title)
            /**
             * These colors are captured once, right after inflation and before any bind changes
             * them, and onBind uses them as the fallback.
             */
            val defaultTitleColors = titleView.textColors
            val hintView: TextView = view.findViewById(ViewIds.text_hint)
        }
    }
