package app.viewmodel

import androidx.lifecycle.ViewModel

/** A screen's view model that takes the screen's events of type E. */
abstract class BaseViewModel<E> : ViewModel() {

    abstract fun onEvent(event: E)
}
