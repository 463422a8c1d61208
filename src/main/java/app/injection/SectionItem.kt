/*
 * Base for page sections: it holds a stable id, which is random when none is given, and lifecycle
 * hooks that subclasses may override. The refresh and state helpers delegate to pageItem, so
 * pageItem must be assigned before they run, or access throws.
 */
package app.injection

import android.os.Parcelable
import app.detail.SectionedPage
import java.util.UUID

abstract class SectionItem(id: String?) {
    lateinit var pageItem: SectionedPage
    private val sectionId = id ?: UUID.randomUUID().toString()

    fun getSectionId(): String = sectionId
    open fun onAttach(){}
    open fun onDetach(){}
    open fun onShow(){}
    open fun onHide(){}
    open fun onPageEnter(){}
    open fun onPageLeave(){}
    protected fun unregister() = pageItem.requestSectionRefresh(this)
    protected fun saveState(parcelable: Parcelable) = pageItem.saveSectionState(this, parcelable)
    protected fun restoreState(): Parcelable? = pageItem.getSavedState(this)
    abstract fun isVisible(): Boolean
    abstract fun getViewType(): Int
}
