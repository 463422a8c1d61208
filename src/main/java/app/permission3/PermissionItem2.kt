package app.permission3

import de.elmenex.messeapp.core.fragments.permission.model.PermissionType

/**
 * One page of the permission flow. showIf tells whether the permission is already settled, so the
 * flow can skip the page; a page that can't be cancelled is required.
 */
data class PermissionItem2(
    val type: PermissionType,
    val showIf: () -> Boolean,
    val cancelable: Boolean,
) {
    val required: Boolean
        get() = !cancelable

    fun check(): Boolean = showIf()
}
