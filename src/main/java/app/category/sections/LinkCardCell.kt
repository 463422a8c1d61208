/*
 * Shows a link card made of a section header, an image loaded through Picasso, a headline and a
 * description. The card's tap is wired to the data's click listener when one is given.
 */
package app.category.sections

import android.view.View
import app.binding.LinkCardBinding
import app.extensions.TextChecks
import app.extensions.setTextOrHide
import app.injection.TitledSection
import app.sections.LinkCardSection
import com.squareup.picasso.Picasso
import de.elmenex.messeapp.core.LayoutIds

/**
 * Cell for LinkCardSectionData.
 * Displays a card with image, title, and description, with optional click navigation.
 */
class LinkCardCell(
    id: String? = null,
    private val data: LinkCardSection.LinkCardData,
) : TitledSection<LinkCardCell.LinkCardHolder>(id) {

    override fun getViewType(): Int = LayoutIds.link_card_cell
    /**
     * The section header uses data.title, while the card text uses the separate data.headline
     * field.
     */
    override fun getTitle(): String? = data.title

    // Shown only when both a title and an image are present
    override fun isVisible(): Boolean = TextChecks.hasText(data.title) && TextChecks.hasText(data.imageUrl)

    override fun onBind(holder: LinkCardHolder) {
        super.bindHeader(holder)

        val b = holder.binding
        // Picasso loads the image asynchronously into the ImageView; isVisible lets the cell show
        // only when TextChecks accepts imageUrl.
        Picasso.with(b.root.context).load(data.imageUrl).into(b.image)
        b.textTitle.setTextOrHide(data.headline)
        b.textDescription.setTextOrHide(data.description)

        // A listener is attached only when the data supplies one.
        data.onClick?.let { onClick ->
            b.card.setOnClickListener(onClick)
        }
    }

    override fun createViewHolder(view: View): LinkCardHolder {
        return LinkCardHolder(LinkCardBinding.bind(view))
    }

    class LinkCardHolder(val binding: LinkCardBinding) : TitledSection.TitledViewHolder(binding.root)

    companion object
}
