package editprofile

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Lazy list item that only adds 32dp of vertical space. */
internal val spacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(32.dp))
}
