/*
 * Base for sections that records whether a holder is bound. bind sets the flag only after onBind
 * returns, and unbind clears it before onUnbind runs.
 */
package app.injection

import android.view.View

abstract class SectionBase<VH : SectionViewHolder2>(id: String?) : SectionItem(id) {

    private var bound = false

    fun bind(holder: VH) {
        onBind(holder)
        bound = true
    }

    fun unbind(holder: VH) {
        bound = false
        onUnbind(holder)
    }

    abstract fun createViewHolder(view: View): VH

    protected abstract fun onBind(holder: VH)

    /**
     * The default does nothing, so subclasses override only when they hold listeners to release.
     */
    protected open fun onUnbind(holder: VH) {

    }

    protected fun isBound() = bound

    fun setListener(listener: ComposeStabilityMarker?) {
    }
}
