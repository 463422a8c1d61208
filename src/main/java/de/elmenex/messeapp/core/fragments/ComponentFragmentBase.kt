package de.elmenex.messeapp.core.fragments

import android.graphics.Color
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.fragments.detailpage.GalleryImage
import org.androidannotations.annotations.EFragment
import app.pages.PageItem
import app.pages.PageItemBuilder

/**
 * Swipe is reported enabled, but the gallery keeps its own start position from the arguments.
 */
@EFragment(resName = "imagegallery_viewpager")
open class ComponentFragmentBase : ComponentFragment(1, false) {

    companion object

    private var images: ArrayList<GalleryImage>? = null

    override val pagerResId: Int = ViewIds.image_gallery_pager

    override fun getCurrentPosition(): Int {
        // Without arguments the gallery opens on the first image.
        val args = arguments ?: return 0
        return args.getInt("ImageGalleryViewPagerFragment.startIndex")
    }

    override fun setupViews() {
        val args = arguments ?: return
        // Assigned before super.setupViews(); loadPageItems asserts images non-null, so it must
        // not run before this or when arguments are missing.
        images = args.getParcelableArrayList<GalleryImage>("ImageGalleryViewPagerFragment.images")
        super.setupViews()
    }

    override suspend fun loadPageItems() = buildList<PageItemBuilder<*, out PageItem>> {
        images!!.forEach { image ->
            this += pageManager.imagePageItem()
                .setImageUrl(image.url)
                .setImageResId(0)
                .setBackgroundColor(Color.WHITE)
        }
    }
}
