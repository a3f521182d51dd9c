/*
 * Provides the composable text styles for article headers: title, subtitle, date, body and
 * clickable text. Each reads its colour, typography and spacing from the tenant composition
 * locals, so the look follows whatever values are provided higher in the tree. Plain strings go to
 * Text, while TextBlock content goes to TextFromInlines as a list of inlines, and only
 * ClickableText passes an inline click callback. Titles and dates use titleSpacing, subtitles use
 * subtitleSpacing, and body and clickable text use bodySpacing.
 */
package app.ui.article

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.animation.vector.Text
import app.animation.vector.TextFromInlines
import app.content.TextBlock
import app.content.TextInline
import app.tenant.LocalColors
import app.tenant.LocalDimensions
import app.tenant.LocalTypography
import app.tenant.contentPaddingHorizontal
import de.schwabo.newsapp.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Each text gets horizontal content padding plus a bottom spacing.
@Composable
fun ClickableText(text: TextBlock, onClick: (TextInline) -> Unit) =
    TextFromInlines(
        text.content,
        color = LocalColors.current.clickableText,
        style = LocalTypography.current.clickable,
        modifier = Modifier.contentPaddingHorizontal().padding(bottom = LocalDimensions.current.bodySpacing),
        onInlineClick = onClick,
    )

@Composable
fun TitleText(text: String) =
    Text(
        text = text,
        color = LocalColors.current.titleText,
        style = LocalTypography.current.title,
        modifier = Modifier.contentPaddingHorizontal().padding(bottom = LocalDimensions.current.titleSpacing),
    )

@Composable
fun SubtitleText(text: String) =
    Text(
        text = text,
        color = LocalColors.current.subtitleText,
        style = LocalTypography.current.subtitle,
        modifier = Modifier.contentPaddingHorizontal().padding(bottom = LocalDimensions.current.subtitleSpacing)
    )

@Composable
fun DateTimeText(dateTime: Date) {
    // In this pattern, d is the day without a leading zero, MMMM is the full month name in the
    // device's default locale and HH is the 24-hour hour. A new formatter is built on every call.
    val formattedDateTime = SimpleDateFormat("d. MMMM yyyy, HH:mm", Locale.getDefault()).format(dateTime)
    // The formatted value fills the article_date_time string resource as its format argument, so
    // the wording around it comes from resources.
    return Text(
        text = stringResource(R.string.article_date_time, formattedDateTime),
        color = LocalColors.current.dateTimeText,
        style = LocalTypography.current.dateTime,
        modifier = Modifier.contentPaddingHorizontal().padding(bottom = LocalDimensions.current.titleSpacing)
    )
}

/**
 * Works like ClickableText but passes no onInlineClick, so its inlines take no clicks.
 */
@Composable
fun BodyText(text: TextBlock) =
    TextFromInlines(
        textInlines = text.content,
        color = LocalColors.current.bodyText,
        style = LocalTypography.current.body,
        modifier = Modifier.contentPaddingHorizontal().padding(bottom = LocalDimensions.current.bodySpacing),
    )
