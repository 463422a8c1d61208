package solrarix

import kotlinx.coroutines.delay

/** Loads the selected level and runs the follow-up step one second later. */
internal class LevelLoadDelayed(private val fragment: GMSolraRixFragment) {
  suspend fun run() {
    fragment.loadLevel(fragment.selectedLevel)
    // Suspends one second after loading; if the stored level load job is cancelled during this
    // wait, the focus step is skipped.
    delay(1000)
    fragment.focusOnInitialItemFor()
  }
}
