/*
 * Shows gallery images in a pager: afterViews reads the image list from the fragment arguments
 * before the base setup runs, and loadPageItems turns each GalleryImage, in list order, into an
 * image page for its URL on a white background.
 */
package de.elmenex.messeapp.core.fragments

import android.graphics.Color
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.fragments.detailpage.GalleryImage
import org.androidannotations.annotations.EFragment
import app.pages.PageItem
import app.pages.PageItemBuilder

@EFragment(resName = "imagegallery_viewpager")
open class ComponentFragmentBase : GarteToHiltBase(1, false) {

    companion object

    private var images: ArrayList<GalleryImage>? = null

    override val viewPagerResId: Int = ViewIds.image_gallery_pager

    /**
     * Bundle.getInt yields 0 for a missing key, so without the key or without arguments the
     * gallery starts at the first image.
     */
    override val currentPosition: Int
        get() = arguments?.getInt("ImageGalleryViewPagerFragment.startIndex") ?: 0

    override fun afterViews() {
        // Without arguments the method returns here and super.afterViews is skipped.
        val args = arguments ?: return
        // Assigned before super.afterViews(); loadPageItems asserts images non-null, so it must
        // not run before this or when arguments are missing.
        images = args.getParcelableArrayList<GalleryImage>("ImageGalleryViewPagerFragment.images")
        super.afterViews()
    }

    override suspend fun loadPageItems() = buildList<PageItemBuilder<*, out PageItem>> {
        images!!.forEach { image ->
            this += pageManager.imagePageItemBuilder
                .setImageUrl(image.imageUrl)
                .setImageResId(0)
                .setBackgroundColor(Color.WHITE)
        }
    }
}
