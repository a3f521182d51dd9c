/*
 * Renders feed teasers with Jetpack Compose, picking a column layout from the teaser's size and
 * filling it with the headline, summary, byline or newsticker source and age. TeaserBySize
 * dispatches on the size, and every layout calls TeaserList first and then draws the headline
 * through PaddedText. Nullable texts go through LabelText and StyledText, which draw nothing for
 * null. Small teasers of type NewsTicker replace the byline with NewstickerTimestamp, which
 * resolves a PermissionChecker from Koin and reads the clock. Colors, type styles and spacing all
 * come from the tenant composition locals.
 */
package app.teaser3

import org.koin.core.context.GlobalContext

import androidx.compose.foundation.layout.Arrangement

import androidx.compose.foundation.layout.Column

import androidx.compose.foundation.layout.padding

import androidx.compose.runtime.Composable

import androidx.compose.ui.Alignment

import androidx.compose.ui.Modifier

import androidx.compose.ui.graphics.Color

import androidx.compose.ui.platform.LocalContext

import androidx.compose.ui.text.TextStyle

import androidx.compose.ui.unit.Dp

import app.animation.vector.Text

import app.feed.teaser.Teaser

import app.feed.teaser.TeaserSize
import app.feed.teaser.TeaserType

import app.tenant.LocalColors

import app.tenant.LocalDimensions

import app.tenant.LocalTypography

import com.google.accompanist.flowlayout.FlowRow

import de.schwabo.newsapp.R

import permissions.PermissionChecker

import java.text.SimpleDateFormat

import java.util.Calendar

import java.util.Date

import java.util.Locale

import java.util.concurrent.TimeUnit

@Composable
fun NewstickerTimestamp(teaser: Teaser) {
    // The FlowRow is emitted whenever either field is non-null, so a blank source with no date
    // still yields an empty row.
    if (teaser.source != null || teaser.publicationDateTime != null) {
        FlowRow {
            //Quelle des Newstickers
            val source = teaser.source?.takeIf { it.trim().isNotEmpty() }
            source?.let {
                // This resolves on every composition through Koin's global context, so Koin must
                // already be started with a PermissionChecker definition or the lookup throws.
                val hasPermission =
                    GlobalContext.get().get<PermissionChecker>().hasPermission(
                        LocalContext.current,
                        source
                    )

                // Permission selects variant 1 for both color and style, and its absence selects
                // variant 2, so the two always change together.
                val color =
                    if (hasPermission) LocalColors.current.newsTickerSource1 else LocalColors.current.newsTickerSource2

                val style =
                    if (hasPermission) LocalTypography.current.newsTickerSource1 else LocalTypography.current.newsTickerSource2

                Text(
                    text = source,
                    color = color,
                    style = style,
                    modifier = Modifier.padding(end = LocalDimensions.current.space2)
                )
            }
            // Zeitstempel des Newstickers
            teaser.publicationDateTime?.let {
                val currentDateTime = Date()

                // A publication time in the future gives a negative difference, which falls into
                // the first branch below and is printed as a negative minute count.
                val differenceInMillis = currentDateTime.time - it.time
                // toMinutes truncates, so 30 minutes 59 seconds becomes 30 and still counts as
                // recent.
                val differenceInMinutes = TimeUnit.MILLISECONDS.toMinutes(differenceInMillis)

                val context = LocalContext.current
                // Together the three ranges cover every Long value, so the else branch is never
                // taken. For example, 45 minutes shows the clock time and 1440 minutes (exactly
                // one day) shows the date.
                val timestampText = when {
                    differenceInMinutes <= 30 -> context.getString(
                        R.string.teaser_newsticker_timestamp_before_minutes,
                        differenceInMinutes.toString()
                    )

                    differenceInMinutes in 31..1439 -> {
                        // This formats the publication time itself, not the elapsed time, in the
                        // default time zone. A teaser from 23 hours ago therefore shows a clock
                        // time with no date.
                        val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
                        val calendar1 = Calendar.getInstance()
                        calendar1.timeInMillis = (it.time)
                        context.getString(
                            R.string.teaser_newsticker_timestamp_hour_and_min,
                            sdf.format(calendar1.time)
                        )
                    }

                    differenceInMinutes >= 1440 -> {
                        val sdf = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
                        val calendar1 = Calendar.getInstance()
                        calendar1.timeInMillis = (it.time)
                        context.getString(
                            R.string.teaser_newsticker_timestamp_datum,
                            sdf.format(calendar1.time)
                        )
                    }

                    else -> ""
                }

                // Ages up to 10 minutes, including negative ones, use newsTickerTime1. Both cases
                // use the same text style.
                val color =
                    if (differenceInMinutes <= 10) LocalColors.current.newsTickerTime1 else LocalColors.current.newsTickerTime2

                // Date() is read only during composition, so the shown age is not refreshed until
                // something recomposes this teaser.
                Text(
                    text = timestampText,
                    color = color,
                    style = LocalTypography.current.newsTickerTime1,
                    modifier = Modifier.padding(end = LocalDimensions.current.space4)
                )
            }

        }
    }
}


@Composable
fun TeaserBySize(
    teaser: Teaser,
    modifier: Modifier = Modifier
) {
    // Unknown sizes emit nothing at all, not even TeaserList.
    when (teaser.size) {
        TeaserSize.Unknown -> {}
        TeaserSize.Small -> SmallTeaser(teaser, modifier)
        TeaserSize.Medium -> MediumTeaser(teaser, modifier)
        TeaserSize.Large -> LargeTeaser(teaser, modifier)
        TeaserSize.XLarge -> ExtraLargeTeaser(teaser, modifier)
        TeaserSize.MediumCentered -> CenteredTeaser(teaser, modifier)
        TeaserSize.XSmall -> ExtraSmallTeaser(teaser, modifier)
    }
}

/**
 * A null text emits nothing, so the caller's modifier and padding are dropped along with it.
 */
@Composable
fun StyledText(
    text: String?,
    modifier: Modifier = Modifier,
    color: Color = LocalColors.current.byline,
    style: TextStyle = LocalTypography.current.byline1
) {
    text?.let {
        Text(
            text = it,
            color = color,
            style = style,
            modifier = modifier
        )
    }
}

/**
 * The bottom padding is applied before the caller's modifier, so any padding the caller passes
 * adds to it rather than replacing it.
 */
@Composable
fun PaddedText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = LocalColors.current.headline,
    style: TextStyle = LocalTypography.current.headline2,
    bottomPadding: Dp = LocalDimensions.current.space3
) {
    Text(
        text = text,
        color = color,
        style = style,
        modifier = Modifier.padding(bottom = bottomPadding).then(modifier)
    )
}

/**
 * When the summary is null, the space4 bottom gap disappears along with the text.
 */
@Composable
fun LabelText(
    text: String?,
    modifier: Modifier = Modifier,
    color: Color = LocalColors.current.copy,
    style: TextStyle = LocalTypography.current.copy1
) {
    text?.let {
        Text(
            text = it,
            color = color,
            style = style,
            modifier = Modifier.padding(bottom = LocalDimensions.current.space4).then(modifier)
        )
    }
}

/**
 * Large, Medium, Centered and ExtraLarge share one structure and differ only in headline style and
 * horizontal alignment.
 */
@Composable
fun LargeTeaser(teaser: Teaser, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TeaserList(teaser = teaser)

        PaddedText(text = teaser.headline, style = LocalTypography.current.headline1)

        LabelText(text = teaser.summary)

        StyledText(text = teaser.byline)
    }
}

@Composable
fun MediumTeaser(teaser: Teaser, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TeaserList(teaser = teaser)

        PaddedText(text = teaser.headline)

        LabelText(text = teaser.summary)

        StyledText(text = teaser.byline)
    }
}

/**
 * headline2 equals PaddedText's default, so this layout differs from MediumTeaser only by
 * centering its children.
 */
@Composable
fun CenteredTeaser(teaser: Teaser, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TeaserList(teaser = teaser)

        PaddedText(text = teaser.headline, style = LocalTypography.current.headline2)

        LabelText(text = teaser.summary)

        StyledText(text = teaser.byline)
    }
}

@Composable
fun SmallTeaser(teaser: Teaser, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TeaserList(teaser = teaser)

        // This layout tightens the headline's bottom gap to space2 and adds end padding that the
        // larger layouts do not use.
        PaddedText(
            text = teaser.headline,
            modifier = Modifier.padding(end = LocalDimensions.current.space4),
            style = LocalTypography.current.headline3,
            bottomPadding = LocalDimensions.current.space2
        )

        // News ticker teasers show the newsticker source and timestamp instead of the byline
        if (teaser.teaserType == TeaserType.NewsTicker) {
            NewstickerTimestamp(teaser)
        } else {
            // The byline uses the smaller byline2 style here, unlike the byline1 default in the
            // other layouts.
            StyledText(
                text = teaser.byline,
                modifier = Modifier.padding(end = LocalDimensions.current.space4),
                style = LocalTypography.current.byline2
            )
        }
    }
}

@Composable
fun ExtraLargeTeaser(teaser: Teaser, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TeaserList(teaser = teaser)

        PaddedText(text = teaser.headline, style = LocalTypography.current.fontFallback4)

        LabelText(text = teaser.summary)

        StyledText(text = teaser.byline)
    }
}

/**
 * This is the only layout that omits both summary and byline, and the only one that gives
 * TeaserList top padding.
 */
@Composable
fun ExtraSmallTeaser(teaser: Teaser, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TeaserList(
            teaser = teaser,
            modifier = Modifier.padding(top = LocalDimensions.current.space2)
        )

        PaddedText(text = teaser.headline, style = LocalTypography.current.fontFallback5)
    }
}
