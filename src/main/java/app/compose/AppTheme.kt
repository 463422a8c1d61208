/*
 * Wraps content in a MaterialTheme that keeps the current shapes but gives medium components 10dp
 * rounded corners.
 */
package app.compose

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
@Composable
fun AppTheme(
    content: @Composable () -> Unit
) {
    val defaultShapes = MaterialTheme.shapes

    MaterialTheme(shapes = defaultShapes.copy(medium = RoundedCornerShape(10.dp)), content = content)
}
