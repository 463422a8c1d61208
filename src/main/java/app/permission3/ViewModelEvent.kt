package app.permission3

/**
 * What the permission view model asks its screen to do.
 */
sealed class ViewModelEvent {
    /** Go on to the next permission (or close when none is left). */
    object NextRequested : ViewModelEvent()
}
