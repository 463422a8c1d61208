package de.elmenex.messeapp.core.view.collapsibleheader

/**
 * Behaviour of the header with a button: the header stays opaque so its button keeps working while
 * the app bar collapses.
 */
class CollapsibleButtonHeaderBehavior(collapseMode: CollapsibleHeaderBehavior.CollapseMode) : CollapsibleHeaderBehavior(collapseMode) {
    override fun alphaFor(fraction: Float): Float = 1f
}
