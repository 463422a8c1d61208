package app.viewmodel

import androidx.lifecycle.ViewModel

/**
 * A view model driven by the events of type E its screen sends.
 */
abstract class BaseViewModel<E> : ViewModel() {
    abstract fun onEvent(event: E)
}
