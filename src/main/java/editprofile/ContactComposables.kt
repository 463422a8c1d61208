package editprofile

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * ## Contact Section Composables
 *
 * Object yang menyediakan composables terpisah untuk setiap komponen
 * dari Contact profile section.
 */
object ContactComposables {

    /**
     * Composable untuk spacing (24.dp)
     */
    val spacer24Lambda: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(24.dp)) }

    // spacer besar (80.dp)
    val spacer80Lambda: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(80.dp)) }

    /**
     * Konten Contact dengan data contoh
     */
    val previewLambda: @Composable () -> Unit = {
        EditUserProfileContactContent(
            phone = "+12024561111",
            street = "1600 Pennsylvania Avenue NW",
            houseNumber = "DC 20500",
            city = "Washington",
            country = "us",
            errors = emptyList(),
            onCountryClick = {},
            onPhoneCountryClick = {},
            onChange = {}
        )
    }
}
