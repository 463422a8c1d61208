package editprofile

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.editprofile.FieldKind
import app.editprofile.ProfileField

/**
 * Each member is a val holding a lambda, so every caller gets the same instance and Compose sees
 * an unchanged reference. The provider list and its ProfileField values are built inside the
 * lambda, so they are created anew on every composition, in the fixed order shown.
 */
internal object SocialsContentSingletons {

    /** Спейсер высотой 24 dp. Стабильная ссылка — один экземпляр на всё приложение. */
    val spacer24Item: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(24.dp))
    }

    /** Спейсер высотой 80 dp. Стабильная ссылка. */
    val spacer80Item: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(80.dp))
    }

    /**
     * Контент редактирования соцсетей с заголовком "Facebook" и полями для всех провайдеров.
     * Стабильный экземпляр — создаётся один раз.
     */
    val socialsListContent: @Composable () -> Unit = {
        val socialProviders: List<FieldKind.SocialProvider> = listOf(
            FieldKind.FacebookProvider(),
            FieldKind.VkProvider(),
            FieldKind.MessengerProvider(),
            FieldKind.XProvider(),
            FieldKind.YoutubeProvider(),
            FieldKind.PinterestProvider(),
            FieldKind.InstagramProvider()
        )
        val socials: List<ProfileField> = socialProviders.map { kind -> ProfileField(kind = kind) }
        EditUserProfileSocialsContent(
            facebook = "Facebook",
            fields = socials,
            onUpdated = { }
        )
    }
}
