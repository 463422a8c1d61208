/*
 * Shows a description section whose text is cut to a set number of lines and may start with a bold
 * heading line. After each bind, a posted check reads the laid-out text to decide whether the
 * "show all" control and a click on the content are offered. A click then opens either a web page
 * built from the data's URL or a DescriptionDialogFragment, which gets its name, heading and text
 * through a Bundle. The section is hidden when the description text is empty.
 */
package app.category.sections

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.extensions.TextChecks
import app.extensions.hide
import app.extensions.show
import app.injection.TitledSection
import app.sections.DescriptionSection
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.tools.ViewUtils

class DescriptionCell(
    title: String? = null,
    private val maxLines: Int,
    private val data: DescriptionSection.DescriptionData
) : TitledSection<DescriptionCell.DescriptionViewHolder>(title), View.OnClickListener {
    /**
     * getTitle returns data.sectionTitle; the constructor's title argument goes only to
     * TitledSection.
     */
    private val title = data.sectionTitle
    private val layoutId = R.layout.section_description

    companion object

    /**
     * Full-text dialog that reads every value from its arguments Bundle, filled by
     * DescriptionCell.onClick under the keys below.
     */
    class DescriptionDialogFragment : DialogFragment() {
        companion object {
            const val NAME_KEY = "DescriptionDialogFragment.Name"
            const val TITLE_KEY = "DescriptionDialogFragment.Title"
            const val TEXT_KEY = "DescriptionDialogFragment.Text"
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: android.os.Bundle?
        ): android.view.View? {
            val view = inflater.inflate(R.layout.dialog_description, container, false)
            val closeButton = view.findViewById<View>(R.id.description_close)
            val name = view.findViewById<TextView>(R.id.description_name)
            val title = view.findViewById<TextView>(R.id.description_title)
            val text = view.findViewById<TextView>(R.id.text_description)
            val arguments = arguments
            // Without arguments the dialog is dismissed, but the unfilled view is still returned.
            if (arguments == null) {
                dismiss()
            } else {
                val nameText = arguments.getString(NAME_KEY)
                val titleText = arguments.getString(TITLE_KEY)
                val textText = arguments.getString(TEXT_KEY)
                name.text = nameText
                text.text = textText
                // The heading goes through AppUtils.setTextOrHide, while name and text are set
                // directly even when null.
                AppUtils.setTextOrHide(titleText, title)
                closeButton.setOnClickListener { closeAndPopBack(it) }
            }
            return view
        }

        /**
         * Dismisses the dialog and then pops the host activity's back stack, since onClick shows
         * the dialog through ViewUtils.addFragmentToBackStack; nothing is popped when the fragment
         * has no activity.
         */
        private fun closeAndPopBack(v: View) {
            dismiss()
            val activity: FragmentActivity? = activity
            if (activity != null) {
                val manager: FragmentManager? = activity.supportFragmentManager
                if (manager != null) {
                    manager.popBackStack()
                }
            }
        }
    }

    override fun getTitle(): String? {
        return this.title
    }

    /**
     * The layout resource id serves as the view type, so every description cell shares one view
     * type.
     */
    override fun getViewType(): Int {
        return this.layoutId
    }

    override fun isVisible(): Boolean {
        return TextChecks.hasText(this.data.descriptionText)
    }

    override fun onBind(viewHolder: DescriptionViewHolder) {
        super.bindHeader(viewHolder)
        // With a heading, heading and text are joined by a newline and the heading's length is
        // made bold. For example, "Hours" and "Mon-Fri" give "Hours\nMon-Fri" with characters 0 to
        // 5 bold; INCLUSIVE_EXCLUSIVE extends the style to text inserted at its start but not at
        // its end.
        if (this.data.descriptionTitle != null) {
            val textCombined = listOf(this.data.descriptionTitle, this.data.descriptionText).joinToString(separator = "\n")
            val spannable = SpannableStringBuilder(collapseBlankLines(textCombined))
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                this.data.descriptionTitle.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            viewHolder.textView.text = spannable
        } else {
            viewHolder.textView.text = collapseBlankLines(this.data.descriptionText)
        }
        viewHolder.textView.maxLines = this.maxLines
        // Posting runs the check after the pending layout pass, so the TextView's Layout and
        // ellipsis counts match the new text and maxLines.
        viewHolder.itemView.post { this.attachExpandListener(this, viewHolder) }
    }

    override fun onClick(v: View) {
        if (this.data.webRepresentationUrl == null) {
            val sectionTitle = this.data.sectionTitle
            val contextName = this.data.contextName
            // Blank and null parts are dropped before joining, so "About" and "Hall 3" give
            // "About: Hall 3", while "About" and "" give "About".
            val combinedName = listOfNotNull(sectionTitle, contextName).filter { TextChecks.hasText(it) }.joinToString(": ")
            val args = Bundle()
            args.putString(DescriptionDialogFragment.NAME_KEY, combinedName)
            args.putString(DescriptionDialogFragment.TITLE_KEY, this.data.descriptionTitle)
            args.putString(DescriptionDialogFragment.TEXT_KEY, this.data.descriptionText)
            val dialogFragment = DescriptionDialogFragment()
            ViewUtils.addFragmentToBackStack(dialogFragment, args)
        } else {
            // With a web URL the dialog is skipped and a web view page for that URL is built and
            // shown.
            val realm = AppGlobals.getDatabase().pageManager()
            val page = realm.webViewPageItemBuilder.newUrlBuilder(this.data.webRepresentationUrl).build()
            page.displayPage()
        }
    }

    // Trims control characters and spaces at both ends and collapses runs of blank lines.
    private fun collapseBlankLines(target: String?): String? {
        if (target == null) {
            return null
        }
        val stripped = target.trim { it <= ' ' }
        // Runs of three or more newlines become exactly two, so "a\n\n\n\nb" becomes "a\n\nb" and
        // a single blank line survives.
        val pattern = Regex("\n{3,}")
        return stripped.replace(pattern, "\n\n")
    }

    // The "show all" control is only offered when the text is cut off or a web page is available.
    private fun attachExpandListener(section: DescriptionCell, vh: DescriptionViewHolder) {
        if (section.data.webRepresentationUrl == null) {
            val layout = vh.textView.layout
            // An ellipsis count above zero on the last laid-out line means maxLines cut the text
            // off.
            if (layout.getEllipsisCount(layout.lineCount - 1) <= 0) {
                vh.showAllView.hide()
                // Clearing the listener stops a reused view holder from keeping the click handler
                // of an earlier bind.
                vh.contentView.setOnClickListener(null)
                return
            }
        }
        vh.showAllView.show()
        // The control and the whole content area both route to onClick.
        vh.showAllView.setOnClickListener(this)
        vh.contentView.setOnClickListener(this)
    }

    override fun createViewHolder(v: View): DescriptionViewHolder {
        return DescriptionViewHolder(v)
    }

    class DescriptionViewHolder(v: View) : TitledSection.TitledViewHolder(v) {
        val contentView: View = v.findViewById(R.id.description_content)
        val textView: TextView = v.findViewById(R.id.text_description)
        val showAllView: View = v.findViewById(R.id.section_header_show_all)
    }
}
