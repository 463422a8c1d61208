/*
 * Binds the full version string into a single text view and attaches a DevMenuClickListener to it.
 * The cell is always visible and needs no section data.
 */
package app.category.sections

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.injection.SectionBase
import app.injection.SectionViewHolder2
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.tools.DevMenuClickListener

/**
 * Cell showing the app version (AppUtils.getFullVersion); clicks on the version text go to a
 * DevMenuClickListener.
 */
class VersionCell(
    id: String? = null
) : SectionBase<VersionCell.VersionHolder>(id) {

    override fun getViewType(): Int = LayoutIds.version_cell

    override fun isVisible(): Boolean = true

    override fun onBind(holder: VersionHolder) {
        holder.versionText.text = AppUtils.getFullVersion()

        // A new listener instance is created on each bind and replaces the one set by any earlier
        // bind.
        holder.versionText.setOnClickListener(DevMenuClickListener(true))
    }

    override fun createViewHolder(view: View): VersionHolder {
        return VersionHolder(view)
    }

    /**
     * The views are looked up once, when the holder is created, not on every bind.
     */
    class VersionHolder(view: View) : SectionViewHolder2(view) {
        val versionContainer = view.findViewById<ViewGroup>(ViewIds.versionContainer)
        val versionText = view.findViewById<TextView>(ViewIds.textViewVersion)
    }

    companion object
}
