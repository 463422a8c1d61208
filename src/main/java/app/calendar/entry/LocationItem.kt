/*
 * Shows and edits an entry's location as one list row: a switch for the virtual flag, a label with
 * the location name, and a remove icon. onBind fills the row from LocationData and then attaches
 * click and checked-change listeners. Each listener ends in one of the data callbacks, and removal
 * first goes through a confirmation dialog. The row keeps no state of its own, so every bind
 * redraws it entirely from the data.
 */
package app.calendar.entry

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.CompoundButton
import androidx.annotation.CallSuper
import androidx.appcompat.app.AlertDialog
import app.binding.SwitchRowBinding
import app.injection.TitledSection
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.TopicManager
import de.elmenex.messeapp.core.tools.AppUtils

/**
 * Row with a virtual switch, a location label and a remove button. Each user action is forwarded
 * to a LocationSection.LocationData callback.
 */
class LocationItem(
    id: String? = null,
    private val data: LocationSection.LocationData
) :
    TitledSection<LocationItem.LocationViewHolder>(
        id
    ) {
    /**
     * Resolved once when the item is built, not again on each bind.
     */
    private val title: String = AppUtils.resString2(StringIds.location_section_title)

    private val topicManager: TopicManager = AppGlobals.get().topicManager()

    override fun isVisible() = true

    override fun getTitle() = title

    override fun getViewType() = LayoutIds.location_section_item
    override fun createViewHolder(view: View) = LocationViewHolder(SwitchRowBinding.bind(view))

    /**
     * Reached only by user changes, because onBind detaches this listener while it sets the switch
     * from the data.
     */
    private fun onVirtualSwitchChanged(view: CompoundButton, checked: Boolean) {
        data.onVirtualSwitchToggled(checked)
    }

    /**
     * Tapping the left area only flips the switch. The change is then reported by the
     * checked-change listener set in onBind.
     */
    private fun onToggleClicked(binding: SwitchRowBinding, view: View) {
        binding.switchView.toggle()
    }

    private fun onPickLocationClicked(view: View) {
        data.onPickLocationButtonClicked()
    }

    /**
     * The icon is shown only when a location is set, so removal is only offered then.
     */
    private fun onRemoveLocationClicked(binding: SwitchRowBinding, view: View) {
        val context = binding.root.context
        showRemoveDialog(context)
    }

    private fun showRemoveDialog(context: Context) {
        AlertDialog.Builder(context)
            .setMessage(StringIds.remove_location_message)
            .setNegativeButton(StringIds.cancel) { dialog, which ->
                onRemoveCancelled(dialog, which)
            }
            .setPositiveButton(StringIds.remove_location) { dialog, which ->
                onRemoveConfirmed(dialog, which)
            }
            .show()
    }

    /**
     * Cancel needs no action: the dialog closes and the location stays as it is.
     */
    private fun onRemoveCancelled(dialog: DialogInterface, which: Int) {

    }

    /**
     * Clearing is reported as a null location. This item does not change its own label or icon
     * here; they follow the data on the next bind.
     */
    private fun onRemoveConfirmed(dialog: DialogInterface, which: Int) {
        data.onLocationChanged(null)
    }

    @CallSuper
    override fun onBind(holder: LocationViewHolder) {
        super.bindHeader(holder)
        val binding = holder.binding

        // Detach first, because setChecked would otherwise fire the previous listener and report
        // the stored value back as if the user had toggled it.
        binding.switchView.setOnCheckedChangeListener(null)
        binding.switchView.setChecked(data.virtual)
        // A null name falls back to the placeholder text.
        binding.labelView.text = data.locationName ?: AppUtils.resString2(StringIds.location_placeholder)
        // The remove icon is hidden when there is no location to remove.
        binding.iconView.visibility =
            if (data.location == null) View.GONE else View.VISIBLE

        // Attached only after the state is set, so from here on only real changes reach
        // onVirtualSwitchToggled.
        binding.switchView.setOnCheckedChangeListener { view, checked ->
            onVirtualSwitchChanged(view, checked)
        }
        binding.leftLayout.setOnClickListener { view ->
            onToggleClicked(binding, view)
        }
        // Tapping the rest of the row asks for a new location through the data callback.
        binding.container.setOnClickListener { view ->
            onPickLocationClicked(view)
        }
        binding.iconView.setOnClickListener { view ->
            onRemoveLocationClicked(binding, view)
        }
    }

    class LocationViewHolder(val binding: SwitchRowBinding) : TitledSection.TitledViewHolder(binding.root)

    companion object
}
