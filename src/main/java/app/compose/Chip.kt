/*
 * Draws a pill-shaped, clickable chip. Chip takes a ChipData's name and selection flag and hands
 * them to ChipBody, which draws the outlined, optionally filled surface and its caption text.
 */
package app.compose

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun Chip(chipData: ChipData, onClick: (() -> Unit)? = null, modifier: Modifier = Modifier) {
    ChipBody(chipData.name, chipData.isSelected, onClick, modifier)
}

@Composable
fun ChipBody(text: String, selected: Boolean = false, onClick: (() -> Unit)? = null, modifier: Modifier = Modifier) {
    // Selected chips fill with the primary colour. Unselected ones show only its outline.
    val containerColor = if (selected) MaterialTheme.colors.primary else Color.Transparent
    val strokeColor = MaterialTheme.colors.primary
    // The border is drawn before clipping to the circle, and clickable comes after the clip so its
    // ripple stays inside the pill; with a null onClick the chip still reacts to taps but does
    // nothing.
    Surface(
        modifier
            .border(1.dp, strokeColor, CircleShape)
            .clip(CircleShape)
            .clickable { onClick?.invoke() },
        color = containerColor,
    ) {
        Text(
            text,
            style = MaterialTheme.typography.caption,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
        )
    }
}
