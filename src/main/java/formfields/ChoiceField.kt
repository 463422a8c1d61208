package formfields

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * A form field whose value is picked elsewhere: it shows the current choice (or the hint while
 * there is none) and reports a click to [onClick], which opens the picker. Not editable as text.
 */
@Composable
fun ChoiceField(
    label: String,
    value: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    hint: String? = null,
    supportingText: String? = null,
    @DrawableRes iconRes: Int? = null,
    required: Boolean = false,
    enabled: Boolean = true
) {
    Column(modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Box {
            OutlinedTextField(
                value = value ?: "",
                onValueChange = {},
                modifier = Modifier.fillMaxWidth(),
                enabled = enabled,
                readOnly = true,
                label = { Text(if (required) "$label *" else label) },
                placeholder = hint?.let { { Text(it) } },
                trailingIcon = iconRes?.let { { Image(painterResource(it), contentDescription = null) } },
                singleLine = true
            )
            // The text field would take the touch itself: a clickable layer above it opens the picker.
            Box(Modifier.matchParentSize().clickable(enabled = enabled, onClick = onClick))
        }
        if (supportingText != null) {
            Text(
                supportingText,
                style = MaterialTheme.typography.caption,
                modifier = Modifier.padding(start = 16.dp, top = 4.dp)
            )
        }
    }
}
