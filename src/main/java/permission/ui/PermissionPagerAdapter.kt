package permission.ui

import android.os.Build
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.bluetooth.BluetoothPermissionFragment
import app.bluetooth.PermissionRequestFragment
import app.permission3.PermissionItem2
import de.elmenex.messeapp.core.fragments.permission.model.PermissionType
import permission.PermissionItemFactory

/**
 * Pager adapter to display [PermissionItem2]s with a [PermissionRequestFragment]
 * (or a [BluetoothPermissionFragment] for Bluetooth below Android 12).
 *
 * @param permissionItemMapper   mapper to create the permission items of a [PermissionRequestFragment] from [PermissionType]
 * @param items                  list of [PermissionItem2]s which should be displayed
 * @param fragment               parent fragment
 */
class PermissionPagerAdapter(
        private val permissionItemMapper: PermissionItemFactory,
        private val items: List<PermissionItem2>,
        fragment: Fragment
) : FragmentStateAdapter(fragment) {

    /**
     * Get items which are displayed in this [PermissionPagerAdapter]
     *
     * @return  items which are displayed (basically the ones given to constructor)
     */
    fun getItems(): List<PermissionItem2> = items

    /**
     * Page count matches the list, so createFragment only sees positions 0 until items.size and
     * can index items directly.
     */
    override fun getItemCount(): Int = items.size

    /**
     * Bluetooth below Android 12 (SDK_INT < S) gets the dedicated BluetoothPermissionFragment,
     * which never receives the required flag; from S on it goes through the mapper like every
     * other type.
     */
    override fun createFragment(position: Int): Fragment = when (items[position].type) {
        PermissionType.BLUETOOTH ->
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) BluetoothPermissionFragment()
            else createPermissionFragment(items[position], items[position].required)
        else -> createPermissionFragment(items[position], items[position].required)
    }

    /**
     * The mapper builds the fragment's item from the type and required flag only; other fields of
     * the item are not passed on.
     */
    private fun createPermissionFragment(item: PermissionItem2, required: Boolean) =
            PermissionRequestFragment.newInstance(
                    permissionItemMapper.createItem(item.type, required)
            )
}
