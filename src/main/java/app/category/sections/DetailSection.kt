/*
 * Shows an InfoTextBlock as a titled text card. The header is bound through TitledSection's
 * bindHeader, then body text, an optional subtitle and an optional click listener are applied to a
 * view binding. The section stays hidden unless both title and text have text.
 */
package app.category.sections

import android.view.View
import app.injection.TitledSection
import databinding.DetailSectionBinding
import de.elmenex.messeapp.core.R
import app.extensions.hasText
import app.extensions.hide
import app.extensions.show
import app.sections.InfoTextBlock

class DetailSection(
    sectionId: String? = null,
    private val data: InfoTextBlock.Data
) : TitledSection<DetailSection.ViewHolder>(sectionId) {

    override fun getTitle(): String? = data.title
    override fun getViewType(): Int = R.layout.section_detail

    @Suppress("NAME_SHADOWING")
    override fun onBind(holder: ViewHolder) {
        super.bindHeader(holder)
        val viewBinding = holder.viewBinding
        // Single-line mode changes only when the data sets it, so a null leaves whatever setting
        // the recycled header already had.
        data.singleLine?.let { singleLine ->
            viewBinding.detailSectionHeader.headerTitle.isSingleLine = singleLine
        }
        viewBinding.detailSectionText.text = data.text
        // A null subtitle hides the view, and any non-null value, an empty string included, shows
        // it with that text.
        data.subtitle.let { ticketInfo ->
            if (ticketInfo == null) {
                viewBinding.detailSectionSubtitle.hide()
            }
            ticketInfo?.let {
                viewBinding.detailSectionSubtitle.show()
                viewBinding.detailSectionSubtitle.text = ticketInfo
            }
        }
        data.clickListener?.let { clickListener ->
            viewBinding.detailSectionContent.setOnClickListener(clickListener)
        }
    }

    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(DetailSectionBinding.bind(view))
    }

    override fun isVisible(): Boolean = data.title.hasText && data.text.hasText

    class ViewHolder(val viewBinding: DetailSectionBinding) :
        TitledSection.TitledViewHolder(viewBinding.root)

    companion object
}
