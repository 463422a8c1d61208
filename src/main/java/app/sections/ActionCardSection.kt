/*
 * Renders one link row as a titled card: the icon, link text, click action and section title all
 * come from the supplied LinkSection.LinkData. createViewHolder wraps the view in
 * ActionCardBinding, and onBind fills the base-class header before setting the row content.
 */
package app.sections

import android.view.View
import app.binding.ActionCardBinding
import app.extensions.hide
import app.injection.TitledSection
import de.elmenex.messeapp.core.R

class ActionCardSection(
  sectionId: String? = null,
  private val rowData: LinkSection.LinkData
) : TitledSection<ActionCardSection.ActionCardHolder>(sectionId) {

  /**
   * Also used as the view type, because getViewType returns this layout id.
   */
  private val layoutRes = R.layout.action_card
  private val title: String = rowData.sectionTitle

  override fun createViewHolder(view: View): ActionCardHolder {
    val binding: ActionCardBinding = ActionCardBinding.bind(view)
    return ActionCardHolder(binding)
  }

  override fun onBind(holder: ActionCardHolder) {
    super.bindHeader(holder)
    holder.binding.apply {

      // set left icon
      rowData.iconResId?.also {
        // This block runs only for a non-null icon id, and also returns that id, so the elvis
        // branch hides the icon only when iconResId is null.
        imgIcon.setImageResource(it)
        imgIcon.visibility = View.VISIBLE
      } ?: imgIcon.hide()

      // set right item
      linkText.text = rowData.linkText

      // item action
      linkText.setOnClickListener { onRowClick() }
    }
  }

  private fun onRowClick() {
    rowData.onClick.invoke()
  }


  override fun getViewType(): Int {
    return layoutRes
  }

  override fun isVisible(): Boolean {
    return true
  }

  override fun getTitle(): String {
    return title
  }

  class ActionCardHolder(val binding: ActionCardBinding) : TitledSection.TitledViewHolder(binding.root)

}
