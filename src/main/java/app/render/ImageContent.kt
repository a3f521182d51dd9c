package app.render

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.animation.vector.TextFromInlines
import app.content.ImageBlock
import app.tenant.LocalColors
import app.tenant.LocalDimensions
import app.tenant.LocalTypography
import coil.compose.AsyncImage

/**
 * An article image at its own aspect ratio, with its caption and copyright notice below; the
 * image is left out when it has no source.
 */
@Composable
fun renderImageContent(image: ImageBlock, modifier: Modifier = Modifier) {
    // The caller's modifier sizes the whole column, while each part below starts from a fresh
    // Modifier.
    Column(modifier = modifier) {
        // The ratio the source reports sets the height at full width, and Crop fills that box
        // without letterboxing.
        image.source?.let { source ->
            AsyncImage(
                model = source.href,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().aspectRatio(source.aspectRatio()),
                contentScale = ContentScale.Crop
            )
        }
        // The caption is built from inline content and set off from the image by the tenant's
        // space2.
        image.caption?.let { caption ->
            TextFromInlines(
                caption.content,
                LocalColors.current.bodyText,
                LocalTypography.current.caption,
                Modifier.padding(top = LocalDimensions.current.space2)
            )
        }
        // The notice uses the same caption style but its own colour role.
        image.copyrightNotice?.let { notice ->
            Text(notice, color = LocalColors.current.copyrightText, style = LocalTypography.current.caption)
        }
    }
}
