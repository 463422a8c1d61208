package editprofile

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import de.elmenex.messeapp.core.ResourceIdsMain

/**
 * ## Basic Info Section Composables
 *
 * Object yang menyediakan composables terpisah untuk setiap komponen
 * dari Basic Info profile section.
 */
object BasicInfoComposables {
    /**
     * Composable untuk spacing (24.dp)
     */
    val spacer24Lambda: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(24.dp)) }

    // spacer besar (80.dp)
    val spacer80Lambda: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(80.dp)) }

    /**
     * Gambar di dalam AnimatedVisibility
     */
    val previewImageLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        Image(
            painter = painterResource(ResourceIdsMain.basicInfoImage),
            contentDescription = null,
            modifier = Modifier
                .padding(32.dp)
                .fillMaxSize(),
            contentScale = ContentScale.Fit,
        )
        }

    /**
     * Konten Basic Info dengan data contoh
     */
    val previewLambda: @Composable () -> Unit = {
        ProfileForm.EditUserProfileBasicInfoContent(
            email = "barack.obama@white-house.gov",
            firstName = "Barack",
            lastName = "Obama",
            errors = emptyList(),
            onImageClick = {},
            onChange = {}
        )
    }
}
