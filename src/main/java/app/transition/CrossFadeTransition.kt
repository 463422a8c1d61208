package app.transition

import g.f_2
import i.b_2
import lifecycle.e_2
import lifecycle.i_2
import lifecycle.p_2
import app.transition.c
import app.transition.d_2

class CrossFadeTransition(
    private val target: d_2,
    private val result: i_2,
    val durationMillis: Int,
    val animateFirst: Boolean,
) : c {

    init {
        // A zero or negative duration throws at construction, so every instance has a positive
        // duration.
        if (durationMillis <= 0) throw IllegalArgumentException("durationMillis must be > 0.")
    }

    override fun a() {
        // The fifth argument is false only when result is a p_2 whose d() returns true.
        val params = b_2(
            target.d(),
            result.a(),
            result.b().J(),
            durationMillis,
            !(result is p_2 && result.d()),
            animateFirst
        )

        // A result that is neither p_2 nor e_2 makes no call on target.
        when (result) {
            is p_2 -> target.a(params)
            is e_2 -> target.c(params)
        }
    }

    class Factory(
        private val durationMillis: Int = 100,
        private val animateFirst: Boolean = false
    ) : c.a_2 {

        init {
            if (durationMillis <= 0) throw IllegalArgumentException("durationMillis must be > 0.")
        }

        override fun a(target: d_2, result: i_2) = when {
            // Only p_2 results that were not served from the memory cache cross-fade.
            result !is p_2 || result.c() == f_2.MEMORY_CACHE ->
                c.a_2.b.a(target, result)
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
