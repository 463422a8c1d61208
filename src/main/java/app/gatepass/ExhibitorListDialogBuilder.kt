/*
 * Fluent builder that takes an ExhibitorListDialog from the base builder and copies the collected
 * exhibitor ids, fullscreen flag and completion callback onto it; each with-method stores one
 * value and returns the builder for chaining.
 */
package app.gatepass

import app.pages.PageItemBuilder
import javax.inject.Inject
import javax.inject.Provider

class ExhibitorListDialogBuilder @Inject constructor(
    pageItemProvider: Provider<ExhibitorListDialog>
) : PageItemBuilder<ExhibitorListDialogBuilder, ExhibitorListDialog>(pageItemProvider) {

    /**
     * withTargetExhibitorIds must be called before build, or reading this field throws.
     */
    private lateinit var targetExhibitorIds: Collection<String>
    private var fullscreen: Boolean = false
    private var completionCallback: Runnable? = null

    override fun build(): ExhibitorListDialog {
        val exhibitorListDialog = super.build()
        exhibitorListDialog.targetExhibitorIds = targetExhibitorIds
        exhibitorListDialog.setFullscreen(fullscreen)
        // Without withCompletionCallback the dialog gets a null callback.
        exhibitorListDialog.setCompletionCallback(completionCallback)

        return exhibitorListDialog
    }

    fun withTargetExhibitorIds(exhibitorIds: Collection<String>): ExhibitorListDialogBuilder {
        this.targetExhibitorIds = exhibitorIds
        return this
    }

    fun withFullscreen(fullscreen: Boolean): ExhibitorListDialogBuilder {
        this.fullscreen = fullscreen
        return this
    }

    fun withCompletionCallback(callback: Runnable): ExhibitorListDialogBuilder {
        this.completionCallback = callback
        return this
    }
}
