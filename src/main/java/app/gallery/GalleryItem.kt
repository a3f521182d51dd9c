package app.gallery

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import app.animation.vector.ErrorAwareImage
import app.animation.vector.RatioLabel
import app.animation.vector.Text
import app.animation.vector.TextFromInlines
import app.content.TextInline
import app.image.rememberImagePainter
import app.tenant.LocalColors
import app.tenant.LocalDimensions
import app.tenant.LocalTypography
import app.tenant.contentPaddingHorizontal
import app.ui.modifier.FadeEdges
import app.ui.modifier.FadeLayer
import article.model.ImageGalleryImage

@Composable
internal fun GalleryItem(
    galleryItem: ImageGalleryImage,
    width: Int,
    height: Int,
    hasFade: Boolean,
    onTextClick: ((TextInline) -> Unit)?,
) {
    Spacer(Modifier.height(LocalDimensions.current.space5))
    // The width and height are used only here; the image below takes its ratio from its source
    // instead.
    RatioLabel(width, height, Modifier.contentPaddingHorizontal())
    Spacer(Modifier.height(LocalDimensions.current.space4))
    // A missing headline renders as empty text, so the spacing around it stays the same.
    Text(
        text = galleryItem.headline ?: "",
        color = LocalColors.current.textHeadline,
        style = LocalTypography.current.subHeadline2,
        modifier = Modifier.contentPaddingHorizontal()
    )
    Spacer(Modifier.height(LocalDimensions.current.space6))
    // Only the first source with a non-empty href is shown. If none has one, the image is skipped,
    // but the spacers around it remain.
    galleryItem.sources
        .firstOrNull { it.href.isNotEmpty() }
        ?.let { source ->
            val painter = rememberImagePainter(
                imageUrl = source.href,
            )
            // Compose's aspectRatio requires a positive value, so source.aspectRatio() must return
            // more than zero. Crop fills that full-width box and may cut the image's edges.
            ErrorAwareImage(
                painter = painter,
                contentDescription = galleryItem.headline,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(source.aspectRatio()),
                contentScale = ContentScale.Crop,
            )
        }
    Spacer(Modifier.height(LocalDimensions.current.space3))
    Text(
        text = galleryItem.copyrightNotice ?: "",
        color = LocalColors.current.textSubline,
        style = LocalTypography.current.subLine,
        modifier = Modifier.contentPaddingHorizontal()
    )
    Spacer(Modifier.height(LocalDimensions.current.space6))
    // A missing caption becomes an empty inline list, which renders no caption text.
    TextFromInlines(
        textInlines = galleryItem.caption?.content ?: listOf(),
        color = LocalColors.current.textBody,
        style = LocalTypography.current.paragraph1,
        modifier = Modifier.contentPaddingHorizontal().let {
            // The fade needs both the graphics layer and the draw step, and both are added only
            // when hasFade is true.
            if (hasFade) it.graphicsLayer(FadeLayer).drawWithContent(FadeEdges) else it
        },
        onInlineClick = onTextClick
    )
    // Trailing space separates this entry from whatever is composed after it.
    Spacer(Modifier.height(LocalDimensions.current.space7))
}
