/*
 * Presents the organizations from an OrganizationSectionData as a carousel on top of
 * CarouselSection, which gets the preview count and the data. Holders are created by view type: 1
 * for an exhibitor card and 1337 for a "show all" tile. bindItem then fills a holder according to
 * its class, not its view type. onItemClicked opens the tapped exhibitor's detail page by realm
 * id. getPageItem builds the full exhibitors list page, titled with the section title and context
 * name.
 */
package app.sections

import android.view.LayoutInflater
import android.view.View
import app.binding.CardItemBinding2
import app.binding.ImageCaptionBinding
import app.extensions.hide
import app.injection.CarouselSection
import app.injection.SectionViewHolder
import app.list.query.SponsorListFragment
import com.squareup.picasso.Picasso
import de.elmenex.messeapp.core.ResourceIdsMain
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.tools.AppUtils
import matchdata.MatchEntity

/**
 * Carousel section that displays exhibitors plus a "show all" item.
 */
class OrganizationCarouselSection(
    id: String? = null,
    previewCount: Int,
    private val sectionData: OrganizationSection.OrganizationSectionData
) : CarouselSection<MatchEntity, OrganizationCarouselSection.CarouselViewHolder>(
    title = id,
    previewCount = previewCount,
    carouselData = sectionData) {


    private val enabled = true
    private val exhibitors: List<MatchEntity> = sectionData.organizations
    override fun getTitle(): String = sectionData.sectionTitle

    override fun getItems(): List<MatchEntity> =
        exhibitors

    override fun isElevated(): Boolean =
        enabled


    @Suppress("MaxLineLength")
    override fun createItemHolder(view: View, viewType: Int): CarouselViewHolder {
        val inflater = LayoutInflater.from(view.context)
        // 1: exhibitor item, 1337: "show all" item
        return when (viewType) {
            1 -> ExhibitorViewHolder(CardItemBinding2.inflate(inflater))

            1337 -> ExhibitorShowAllViewHolder(ImageCaptionBinding.inflate(inflater))
            else -> throw IllegalStateException("Invalid viewType: $viewType")
        }
    }

    override fun bindItem(viewHolder: CarouselViewHolder, entity: MatchEntity) {
        // The when has no else branch, so a holder of any other CarouselViewHolder subclass is
        // left unbound.
        when (viewHolder) {
            is ExhibitorViewHolder -> bindExhibitorItem(viewHolder, entity)
            is ExhibitorShowAllViewHolder -> bindShowAllItem(viewHolder)
        }
    }

    override fun onItemClicked(view: View, entity: MatchEntity) {
        pageManager.organizationDetailPageItemBuilder.withOrganizationId(entity.realmId).build().displayPage()
    }

    private fun bindExhibitorItem(holder: ExhibitorViewHolder, exhibitor: MatchEntity) {
        holder.binding.title.text = exhibitor.name
        holder.binding.subtitle.hide()
        // The subtitle is always hidden for exhibitors. A missing picture URL shows the
        // placeholder instead of a Picasso load.
        if (exhibitor.pictureUrl == null) {

            holder.binding.image.setImageResource(ResourceIdsMain.placeholderImage)
        } else {
            Picasso
                .with(holder.view.context)
                .load(exhibitor.pictureUrl)
                .into(holder.binding.image)
        }
    }

    private fun bindShowAllItem(holder: ExhibitorShowAllViewHolder) {
        // Counts the full exhibitor list regardless of previewCount. With 12 organizations and a
        // preview of 5, the caption still reports 12.
        val numberOfExhibitors = getItems().size

        holder.binding.captionView.text = AppUtils.resFormat(StringIds.showAllCount, numberOfExhibitors)

        // Use the placeholder image for the 'show all' item
        holder.binding.imageView.setImageResource(ResourceIdsMain.placeholderImage)
    }

    /**
     * also runs the data's filter lambda on the builder before build(), so the caller's filter
     * settings reach the list page.
     */
    override fun getPageItem(): SponsorListFragment {
        return pageManager.exhibitorsListPageItemBuilder
            .withTitle(getTitle(), sectionData.contextName)
            .also(sectionData.organizationsListEntityTypeFilter)
            .build()
    }

    abstract inner class CarouselViewHolder(view: View) : SectionViewHolder<MatchEntity, CarouselViewHolder>(view)

    inner class ExhibitorViewHolder(val binding: CardItemBinding2): CarouselViewHolder(binding.root)

    inner class ExhibitorShowAllViewHolder(val binding: ImageCaptionBinding) :
        CarouselViewHolder(binding.root)


}
