package app.transition

import coil.decode.DataSource
import coil.drawable.CrossfadeDrawable
import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult
import coil.transition.Transition
import coil.transition.TransitionTarget
class CrossFadeTransition(
    private val target: TransitionTarget,
    private val result: ImageResult,
    val durationMillis: Int,
    val animateFirst: Boolean,
) : Transition {

    init {
        // A zero or negative duration throws at construction, so every instance has a positive
        // duration.
        if (durationMillis <= 0) throw IllegalArgumentException("durationMillis must be > 0.")
    }

    override fun transition() {
        // The fifth argument is false only when result is a SuccessResult whose isPlaceholderCached is true.
        val drawable = CrossfadeDrawable(
            target.drawable,
            result.drawable,
            result.request.scale,
            durationMillis,
            !(result is SuccessResult && result.isPlaceholderCached),
            animateFirst
        )

        // A result that is neither SuccessResult nor ErrorResult makes no call on target.
        when (result) {
            is SuccessResult -> target.onSuccess(drawable)
            is ErrorResult -> target.onError(drawable)
        }
    }

    class Factory(
        private val durationMillis: Int = 100,
        private val animateFirst: Boolean = false
    ) : Transition.Factory {

        init {
            if (durationMillis <= 0) throw IllegalArgumentException("durationMillis must be > 0.")
        }

        override fun create(target: TransitionTarget, result: ImageResult) = when {
            // Only SuccessResult results that were not served from the memory cache cross-fade.
            result !is SuccessResult || result.dataSource == DataSource.MEMORY_CACHE ->
                Transition.Factory.NONE.create(target, result)
            else -> CrossFadeTransition(target, result, durationMillis, animateFirst)
        }

        override fun equals(other: Any?) = other is Factory &&
            durationMillis == other.durationMillis &&
            animateFirst == other.animateFirst

        /**
         * Uses the same two fields as equals, so equal factories hash alike.
         */
        override fun hashCode() = 31 * durationMillis + animateFirst.hashCode()
    }
}
