/*
 * Draws a banner image with its optional title as one tappable column, loading the image with
 * Coil.
 */
package app.markdown

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.animation.vector.ErrorAwareImage
import app.animation.vector.Text
import app.tenant.LocalColors
import app.tenant.LocalTypography
import coil.compose.rememberAsyncImagePainter
import savedarticles.model.BannerImage

/** A banner: its image at the source's aspect ratio with the title below; a tap calls onItemClick. */
@Composable
fun MarkdownItem(item: BannerImage, onItemClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) {
    // With enabled false the layout stays the same but taps are ignored.
    Column(modifier.clickable(enabled = enabled, onClick = onItemClick)) {
        // Without a source no image is drawn and no space is kept, so the title moves to the top;
        // aspectRatio makes the height follow the full width.
        item.image.source?.let { source ->
            ErrorAwareImage(
                painter = rememberAsyncImagePainter(source.href),
                contentDescription = item.title,
                modifier = Modifier.fillMaxWidth().aspectRatio(source.aspectRatio()),
            )
        }
        // A null title leaves only the image.
        item.title?.let { Text(text = it, color = LocalColors.current.text, style = LocalTypography.current.paragraph1) }
    }
}
