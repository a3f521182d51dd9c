/*
 * Draws an image from a Coil AsyncImagePainter and stacks status layers over it inside a centered
 * Box, drawing each layer in the order it is emitted. Until the painter reports Success, a solid
 * placeholder colour hides the image. On Error, a tinted error icon is added above that
 * placeholder.
 */
package app.animation.vector

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.tenant.LocalColors
import coil.compose.AsyncImagePainter
import de.schwabo.newsapp.R

@Composable
fun ErrorAwareImage(
    painter: AsyncImagePainter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
    alignment: Alignment = Alignment.Center
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // The real image is emitted first so the placeholder and error icon below are drawn over
        // it.
        Image(
            painter = painter,
            contentDescription = contentDescription,
            modifier = Modifier.fillMaxSize(),
            alignment = alignment,
            contentScale = contentScale
        )

        // Placeholder covers the image until it has loaded successfully
        if (painter.state !is AsyncImagePainter.State.Success) {
            Image(
                painter = ColorPainter(LocalColors.current.imagePlaceholder),
                contentDescription = null,
                modifier = Modifier.fillMaxSize()
            )
        }

        // Error is never Success, so on failure the placeholder is also shown and the icon sits on
        // that flat colour.
        if (painter.state is AsyncImagePainter.State.Error) {
            val vector = painterResource(id = R.drawable.shared_ic_error_image)
            // The icon takes a fraction 0.2f of the box in each direction, so a 200dp box gives a
            // 40dp icon, centered by the Box's content alignment.
            Image(
                painter = vector,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(0.2f),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(LocalColors.current.errorImageTint)
            )
        }
    }
}
