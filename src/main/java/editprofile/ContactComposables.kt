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

    /** The 24 dp space above the contact fields. */
    @Composable
    fun Spacer24() = Spacer(Modifier.height(24.dp))

    /** The 80 dp space below the contact fields. */
    @Composable
    fun Spacer80() = Spacer(Modifier.height(80.dp))

    /**
     * Konten Contact dengan data contoh
     */
    val previewLambda: @Composable () -> Unit = {
        EditUserProfileContactContent(
            phone = "+12024561111",
            address = "1600 Pennsylvania Avenue NW",
            areaCode = "DC 20500",
            city = "Washington",
            countryCode = "us",
            entries = emptyList(),
            onCountryCodeClick = {},
            onLanguagesClick = {},
            onSubmit = {}
        )
    }
}
