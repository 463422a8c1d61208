/*
 * Holds a chip's id, its shown label and whether it is selected.
 */
package app.compose

data class ChipData(val id: String, val name: String, val isSelected: Boolean)
