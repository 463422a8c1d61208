/*
 * Renders a contact card made of a header from the superclass, a row of social media icons and one
 * inflated row per contact entry. The card is visible only when there are rows or a non-empty set
 * of social links. Click data travels through view tags: each social icon stores its URL for the
 * shared SocialLinkClickListener, and each row stores a clipboard pair for
 * CopyOnLongClickListener. Binding also reports tracking for the rows that carry it, and the
 * social listener reports a view event before opening the URL.
 */
package app.category.sections

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import app.binding.ContactRowBinding
import app.binding.LinearCardBinding
import app.extensions.layoutInflater
import app.extensions.hide
import app.injection.TitledSection
import app.sections.ContactSection.ContactData
import app.sections.ContactSection.SocialMediaUrls
import de.elmenex.messeapp.core.AnalyticsTracker
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.tools.ViewUtils

class ContactCardItem(sectionId: String? = null, private val contactData: ContactData) :
    TitledSection<ContactCardItem.ContactHolder>(sectionId) {

    private val layoutId = R.layout.linear_card
    /**
     * Resolved once, when the item is constructed, and returned unchanged by getTitle.
     */
    private val title = AppUtils.resString2(R.string.detail_block_contact)

    override fun getViewType(): Int = layoutId

    override fun isVisible(): Boolean = hasContent(contactData)

    override fun getTitle(): String = title

    private fun hasContent(data: ContactData): Boolean =
        !data.rows.isNullOrEmpty() || data.socialMedia?.isEmpty() == false

    override fun onBind(holder: ContactHolder): Unit = with(holder.binding) {
        val inflater = root.layoutInflater
        super.bindHeader(holder)
        linearTwo.bindSocialLinks(contactData.socialMedia)
        // Rows are cleared before inflating so that binding again does not append a second copy of
        // every row.
        linearOne.removeAllViews()

        // Entries destructure in component order, so label, value, tracking, clipboard and onClick
        // must match the order of the row type's properties.
        contactData.rows?.forEach { (label, value, tracking, clipboard, onClick) ->
            val row = ContactRowBinding.inflate(inflater, this.linearOne, true)
            row.textLabel.setText(label)
            row.textValue.text = value
            row.rowLayout.apply {
                // A row without onClick still gets a listener, which does nothing on tap.
                setOnClickListener { onClick?.invoke() }
                setOnLongClickListener(CopyOnLongClickListener())
                // The clipboard pair is read back by CopyOnLongClickListener on a long press.
                ViewTags.setPairTag(this, clipboard)
            }
            // Tracking is sent on every bind of a row that has it, so each new bind reports again.
            if (tracking != null) trackDetail(tracking.action, tracking.label)
        }
    }

    override fun createViewHolder(view: View): ContactHolder = ContactHolder(LinearCardBinding.bind(view))

    /**
     * The Boolean result tells whether the links were shown; onBind does not use it.
     */
    private fun LinearLayout.bindSocialLinks(socialMedia: SocialMediaUrls?): Boolean = if (socialMedia != null && !socialMedia.isEmpty()) {
        // One listener serves all seven icons because it reads the URL from the tag of the tapped
        // view.
        val clickListener = SocialLinkClickListener()
        bindSocialIcon(
            findViewById(R.id.ivFacebook),
            clickListener,
            socialMedia.facebook,
            R.drawable.ic_facebook,
            R.drawable.ic_facebook_disabled
        )
        bindSocialIcon(
            findViewById(R.id.ivTwitter),
            clickListener,
            socialMedia.twitter,
            R.drawable.ic_twitter,
            R.drawable.ic_twitter_disabled
        )
        bindSocialIcon(
            findViewById(R.id.ivInstagram),
            clickListener,
            socialMedia.instagram,
            R.drawable.ic_instagram,
            R.drawable.ic_instagram_disabled
        )
        bindSocialIcon(
            findViewById(R.id.ivXing),
            clickListener,
            socialMedia.xing,
            R.drawable.ic_xing,
            R.drawable.ic_xing_disabled
        )
        bindSocialIcon(
            findViewById(R.id.ivLinkedin),
            clickListener,
            socialMedia.linkedIn,
            R.drawable.ic_linkedin,
            R.drawable.ic_linkedin_disabled
        )
        bindSocialIcon(
            findViewById(R.id.ivYoutube),
            clickListener,
            socialMedia.youtube,
            R.drawable.ic_youtube,
            R.drawable.ic_youtube_disabled
        )
        bindSocialIcon(
            findViewById(R.id.ivPinterest),
            clickListener,
            socialMedia.pinterest,
            R.drawable.ic_pinterest,
            R.drawable.ic_pinterest_disabled
        )

        // Set visible explicitly because an earlier bind may have hidden the layout.
        visibility = View.VISIBLE
        true
    } else {
        hide()
        false
    }

    private fun bindSocialIcon(
        view: ImageView,
        clickListener: View.OnClickListener,
        url: String?,
        @DrawableRes normalIcon: Int,
        @DrawableRes disabledIcon: Int
    ) {
        // An empty or null url shows the disabled icon and clears any click listener.
        if (url.isNullOrEmpty()) {
            view.setImageResource(disabledIcon)
            view.setOnClickListener(null)
        } else {
            view.setImageResource(normalIcon)
            view.setOnClickListener(clickListener)
            ViewTags.setStringTag(view, url)
        }
    }

    private fun trackDetail(trackingAction: AnalyticsTracker.TrackingAction, detailName: String?) {
        // Both trackingName and entityId must be set, otherwise nothing is reported.
        val trackingName: String = contactData.trackingName ?: return
        val trackingId: String = contactData.entityId ?: return
        // E.g. trackingName Exhibitor, detailName Phone and entityId 42 give
        // ExhibitorDetails_Phone and Exhibitor_42; a null detailName becomes the text null in the
        // first string.
        AnalyticsTracker.getInstance().trackAction(trackingAction, trackingName + "Details_" + detailName, trackingName + "_" + trackingId)
    }

    /**
     * Inner so it can read contactData.entityId for the tracked route.
     */
    private inner class SocialLinkClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // Views without a string tag are ignored.
            val url: String = ViewTags.getStringTag(v) ?: return
            AnalyticsTracker.getInstance()
                .trackViewItem(AnalyticsTracker.PageRoute.SM_CHANNEL_EXHIBITOR.toString() + contactData.entityId, null)
            AppUtils.openUrlOnUiThread(url)
        }
    }

    private class CopyOnLongClickListener : View.OnLongClickListener {
        override fun onLongClick(v: View): Boolean {
            // Returning false leaves the long press unconsumed when the row has no pair tag or no
            // message.
            val pair = ViewTags.getPairTag(v) ?: return false
            val (title, message) = pair
            val context = AppGlobals.database.contextProvider().context
            if (message == null) return false
            // Returning true marks the long press as handled.
            ViewUtils.showCopyMenu(context, v, title, message)
            return true
        }
    }

    class ContactHolder(val binding: LinearCardBinding) : TitledSection.TitledViewHolder(binding.root)

    companion object
}
