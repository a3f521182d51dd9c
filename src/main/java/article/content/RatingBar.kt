/*
 * Draws count star bitmaps in one Spacer and turns taps into a 1-based rating. Its size comes from
 * the empty-star bitmap plus spacing, and a tap picks the star whose center is nearest the touch,
 * then calls onRatingChange with index plus one as receiver. Full stars are painted in an
 * offscreen layer over the empty ones and cleared past rating. No rating state is kept here, so
 * the caller must pass the new value back as rating.
 */
package article.content

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import de.schwabo.newsapp.R
import kotlin.math.abs

@Composable
fun RatingBar(
    modifier: Modifier = Modifier,
    rating: Int,
    spacing: Dp = 0.dp,
    count: Int = 5,
    onRatingChange: Int.() -> Unit,
) {
    val imageEmpty = ImageBitmap.imageResource(R.drawable.star_empty)
    val imageFull = ImageBitmap.imageResource(R.drawable.star_full)
    val density = LocalDensity.current
    // The bitmap's pixel size is turned into Dp for the Spacer's layout size.
    val imageHeightPx = with(density) { imageEmpty.height.toDp() }
    val imageWidthPx = with(density) { imageEmpty.width.toDp() }
    val imageWidth = with(density) { imageWidthPx.toPx() }
    val spacingAsDp = with(density) { spacing.toPx() }
    val totalWidth = (count - 1) * spacing + imageWidthPx * count

    val esteems = remember {
        (0 until count).map { i ->
            spacingAsDp * i + imageWidth * i
        }.map {
            it..(it + imageWidth)
        }
    }


    Spacer(
        modifier
            .width(totalWidth)
            .height(imageHeightPx)
            .pointerInput(Unit) {
                detectTapGestures { touchPoint ->
                    val touchX = touchPoint.x
                    // Star width is derived again from the measured size, so hit-testing follows
                    // the laid-out width rather than the bitmap's.
                    val width = (size.width - (count - 1) * spacingAsDp) / count
                    val imageWidth = spacingAsDp + width
                    val midPoints = (0..<count).map { i -> (width / 2f + i * imageWidth) }
                    // Example: count 5, no spacing and width 100 give centers 10, 30, 50, 70 and
                    // 90; a tap at x 45 is nearest 50, which is index 2, so rating 3 is reported.
                    val ratingIndex = midPoints
                        .mapIndexed { index, midPoint -> index to abs(midPoint - touchX) }
                        .minByOrNull { it.second }?.first ?: 0
                    (ratingIndex + 1).onRatingChange()
                }
            }
            .drawBehind {
                val imageSize = imageEmpty.width.toFloat()
                val topMargin = 0f

                val fullRatingStars = rating
                for (i in 0..<count) {
                    drawImage(imageEmpty, Offset((imageSize + spacingAsDp) * i, topMargin))
                }

                val transformer = drawContext.canvas.nativeCanvas
                // The layer keeps the clearing rectangle from erasing the empty stars already
                // drawn underneath.
                val rect = transformer.saveLayer(null, null)

                (0..<count).forEach { i ->
                    drawImage(imageFull, Offset(spacingAsDp * i + imageSize * i, topMargin))
                }


                // Erase the full stars beyond the rating so the empty ones show through
                val lastStar = rating * imageSize
                // Start is rating times (imageSize plus spacing), the left edge of the first
                // unrated star: rating 3, size 40 and spacing 8 give 144.
                val start = fullRatingStars * spacingAsDp + lastStar
                drawRect(
                    Color.Transparent,
                    Offset(start, topMargin),
                    size = Size((count - 1) * spacingAsDp + count * imageSize - start, size.height),
                    blendMode = BlendMode.SrcIn
                )

                // Restoring composites the trimmed full stars over the empty row.
                transformer.restoreToCount(rect)
            }
    )
}
