/*
 * Shows gallery images as a grid that previews at most four rows and offers a "show all" link when
 * there are more images. The section is the click listener for both the link and every grid cell,
 * and onClick tells them apart by view id. The link opens an image-gallery overview page with all
 * images. A cell stores its position in its view tag, so its click can open a fragment that starts
 * at that image. Neither kind of click does anything when the context name is empty.
 */
package app.category.sections

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import app.sections.GallerySection.GallerySectionData
import app.extensions.hide
import app.extensions.loadImage
import app.extensions.show
import app.injection.TitledSection
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.ResourceIdsMain
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.fragments.LayoutFragment
import de.elmenex.messeapp.core.fragments.detailpage.GalleryImage
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.tools.ViewUtils

class GallerySection
    constructor(
        title: String? = null,
        private val columns: Int,
        private val sectionData: GallerySectionData,
    ) : TitledSection<GallerySection.GalleryViewHolder>(title), View.OnClickListener {
        override fun getTitle(): String = sectionData.sectionTitle
        override fun getViewType(): Int = LayoutIds.section_gallery
        // The whole section is hidden when there are no images.
        override fun isVisible(): Boolean = sectionData.images.isNotEmpty()

        override fun onBind(holder: GalleryViewHolder) {
            super.bindHeader(holder)
            val totalItems = sectionData.images.size
            // Only the first four rows are previewed; the rest is reachable via "show all".
            if (totalItems > columns * 4) {
                // With 3 columns the preview holds 12 images, so 13 images show the link with 13
                // formatted in, and 12 or fewer hide it.
                holder.showAllView.text = String.format(AppUtils.resString2(StringIds.detail_block_show), totalItems)
                // This sends the link click into onClick, which recognises it by the
                // section_header_show_all id.
                holder.showAllView.setOnClickListener(this)
                holder.showAllView.show()
            } else {
                holder.showAllView.hide()
            }
            // take also accepts shorter lists, so the grid gets at most columns * 4 images.
            val imgs = sectionData.images.take(columns * 4)
            holder.gallery.adapter = GalleryImageAdapter(imgs)
        }

        override fun createViewHolder(view: View) = GalleryViewHolder(view)

        override fun onClick(view: View) {
            // Clicks on the link and on cells are both ignored when contextName is empty, even
            // though only the overview title uses it.
            if (AppUtils.isEmpty(sectionData.contextName)) return

            if (view.id == ViewIds.section_header_show_all) {
                val title = AppUtils.joinStringsVarargs(": ", getTitle(), sectionData.contextName)
                val builder =
                    AppGlobals.database.pageManager().imageGalleryOverviewPageItemBuilder.withTitle(title)
                        .setImages(ArrayList(sectionData.images))
                builder.build().displayPage()
            } else {
                // Any other view that reaches here must carry the Int position tag set in getView,
                // or the cast throws.
                val startIdx = view.tag as Int
                val arg = Bundle()
                // The start index can be used against the full list because the preview positions
                // are the first columns * 4 entries of that same list.
                arg.putParcelableArrayList("ImageGalleryViewPagerFragment.images", ArrayList(sectionData.images))
                arg.putInt("ImageGalleryViewPagerFragment.startIndex", startIdx)
                val fragment = LayoutFragment.newBuilder().build()
                ViewUtils.addFragmentToBackStack(fragment, arg)
            }
        }

        class GalleryViewHolder(view: View) : TitledSection.TitledViewHolder(view) {
            val gallery: GridView = view.findViewById(ViewIds.gallery_container)
            val showAllView: TextView = view.findViewById(ViewIds.section_header_show_all)
        }

        private inner class GalleryImageAdapter(
            private val images: List<GalleryImage>,
        ) : BaseAdapter() {
            override fun getView(
                position: Int,
                view: View?,
                viewGroup: ViewGroup,
            ): View {
                val inflater = LayoutInflater.from(viewGroup.context)

                // A recycled view is reused as it is. Its image, tag and listener are set again
                // for the new position on every call, so a cell never keeps an earlier position.
                val itemView =
                    (view ?: inflater.inflate(LayoutIds.item_gallery_image, viewGroup, false)).also {
                        val imageView = it.findViewById<ImageView>(ViewIds.gallery_image)
                        imageView.loadImage(images[position].imageUrl, ResourceIdsMain.image_placeholder)
                        it.tag = position
                        it.setOnClickListener(this@GallerySection)
                    }
                return itemView
            }

            override fun getItem(position: Int): GalleryImage = images[position]

            override fun getCount(): Int = images.size

            /**
             * Item ids are simply the positions.
             */
            override fun getItemId(position: Int): Long = position.toLong()
        }

        companion object
    }
