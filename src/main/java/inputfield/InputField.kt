package inputfield

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A labelled text field of the profile form. A required field shows " *" after its label; the
 * supporting text stands below the field; [isError] shows the field and its label in the error
 * colour. Every edit is handed to [onValueChange] as typed.
 */
@Composable
fun InputField(
    label: String,
    value: String?,
    modifier: Modifier = Modifier,
    placeholder: String? = null,
    supportingText: String? = null,
    required: Boolean = false,
    enabled: Boolean = true,
    isError: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    leadingIcon: (@Composable () -> Unit)? = null,
    onValueChange: (String) -> Unit
) {
    Column(modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        OutlinedTextField(
            value = value ?: "",
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            label = { Text(if (required) "$label *" else label, color = if (isError) MaterialTheme.colors.error else Color.Unspecified) },
            placeholder = placeholder?.let { { Text(it) } },
            leadingIcon = leadingIcon,
            isError = isError,
            keyboardOptions = keyboardOptions,
            singleLine = true
        )
        if (supportingText != null) {
            Text(
                supportingText,
                style = MaterialTheme.typography.caption,
                modifier = Modifier.padding(start = 16.dp, top = 4.dp)
            )
        }
    }
}
