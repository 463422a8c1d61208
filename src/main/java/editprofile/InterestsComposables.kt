package editprofile

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.editprofile.Option

/**
 * ## Interests Section Composables
 *
 * Object yang menyediakan composables terpisah untuk setiap komponen
 * dari Interests profile section.
 */
object InterestsComposables {

    /**
     * Composable untuk spacing (32.dp)
     */
    val spacer32Lambda: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(32.dp)) }

    /**
     * Chips interests dengan data contoh
     */
    val chipsLambda: @Composable () -> Unit = {
        InterestsChips.Chips(
            options = listOf(
                Option("1", "Programming in Kotlin"),
                Option("2", "Programming in Java"),
                Option("3", "Programming in Opal"),
                Option("4", "Programming with someone who will implement all your great ideas")
            ),
            selectedIds = setOf("1"),
            max = 2,
            showError = true,
            onSelectionToggle = {}
        )
    }
}
