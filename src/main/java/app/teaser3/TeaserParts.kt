/*
 * Small composables that make up a teaser: the bookmark toggle, the breaking-news badge, the lead
 * image, and a row of label icons with the kicker. Each takes plain values from the teaser and a
 * modifier from its caller. Each draws nothing when its input is missing or switched off, so
 * callers can place them without checks. They read the tenant theme through LocalColors,
 * LocalDimensions and LocalTypography.
 */
package app.teaser3

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.content.ImageBlock
import app.feed.teaser.ArticleType
import coil.compose.AsyncImage
import de.schwabo.newsapp.R
import app.animation.vector.PainterImage
import app.animation.vector.Text as AppText
import app.feed.teaser.Teaser
import app.feed.teaser.TeaserLabel
import org.koin.core.context.GlobalContext
import permissions.ConsentFactory
import app.tenant.LocalColors
import app.tenant.LocalDimensions
import app.tenant.LocalTypography
import com.google.accompanist.flowlayout.FlowRow

/** The bookmark toggle of a teaser: a filled icon while [bookmarked]. */
@Composable
fun BookmarkButton(bookmarked: Boolean, onBookmarkClick: () -> Unit, modifier: Modifier = Modifier) {
    // A click only reports the tap; the caller owns the bookmark state and passes it back in as
    // bookmarked.
    IconButton(onClick = onBookmarkClick, modifier = modifier) {
        // The icon and the spoken description both follow bookmarked, so the description names the
        // action a tap takes: remove when the icon is filled, add otherwise.
        Image(
            painter = painterResource(if (bookmarked) R.drawable.teaser_ic_bookmark_filled else R.drawable.teaser_ic_bookmark),
            contentDescription = stringResource(if (bookmarked) R.string.teaser_bookmark_remove else R.string.teaser_bookmark_add)
        )
    }
}

/** The "breaking news" mark above a teaser; nothing when not [show]. */
@Composable
fun BreakingNewsBadge(show: Boolean, modifier: Modifier = Modifier) {
    // The early return draws nothing, so a hidden badge takes up no space.
    if (!show) return
    // The background comes before the padding, so the fill also covers the padded area around the
    // text.
    Text(
        text = stringResource(R.string.teaser_breaking_news),
        color = Color.White,
        modifier = modifier.background(Color(0xFFC62828)).padding(horizontal = 8.dp, vertical = 2.dp)
    )
}

/** The teaser's lead image at [aspectRatio]; nothing without an image source. */
@Composable
fun TeaserMeta(
    imageUrl: ImageBlock?,
    aspectRatio: Float,
    modifier: Modifier = Modifier,
    accessibilityLabel: ArticleType? = null
) {
    // With no image block or no source, nothing is drawn and the modifier goes unused.
    val source = imageUrl?.source ?: return
    // The description is the article type's enum name when one is given; otherwise it is null and
    // the image counts as decorative.
    AsyncImage(
        model = source.href,
        contentDescription = accessibilityLabel?.name,
        modifier = modifier.aspectRatio(aspectRatio),
        contentScale = ContentScale.Crop
    )
}

/**
 * The teaser's label icons (the teaser module's ConsentFactory) and its kicker in one wrapping row, drawn above
 * the headline by every teaser size.
 */
@Composable
fun TeaserList(teaser: Teaser, modifier: Modifier = Modifier) {
    // The ConsentFactory from the Koin global context turns each label into a TeaserLabel, and
    // labels it maps to null are dropped. A teaser without labels gives an empty list.
    val labels = teaser.labels?.content.orEmpty().mapNotNull { GlobalContext.get().get<ConsentFactory>().create(it, false) }
    FlowRow(modifier = modifier, mainAxisSpacing = LocalDimensions.current.space2) {
        // Only drawable labels are drawn here; any other label kind is skipped.
        labels.forEach { label ->
            if (label is TeaserLabel.DrawableLabel) PainterImage(painterResource(label.drawableRes), null)
        }
        // The kicker follows the icons and wraps together with them in the same row.
        teaser.kicker?.let { AppText(it, LocalColors.current.kicker, LocalTypography.current.kicker1) }
    }
}
