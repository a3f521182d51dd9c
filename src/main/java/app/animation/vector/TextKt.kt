/*
 * Renders styled text that can be made clickable, with every path ending in BasicText. Text wraps
 * a plain string, and TextFromInlines joins TextInline segments into one AnnotatedString, styling
 * each segment by its marks through LocalElevation. BasicText merges color, decoration, alignment
 * and the font size and line height scaled by resolve into the style. It then picks ClickableText
 * when a click callback exists, otherwise the material Text.
 */
package app.animation.vector

import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material.Text as CoreText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import app.content.ArticleReference
import app.content.NoContent
import app.content.TextInline
import app.content.TextNone
import app.content.TextPhone
import app.tenant.LocalCardStyle
import app.tenant.LocalElevation
import reader.ui.InlineTextMap

/**
 * Plain-string variant of [BasicText]; [onClick] makes the whole text clickable.
 */
@Composable
fun Text(
    text: String,
    color: Color,
    style: TextStyle,
    modifier: Modifier = Modifier,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    onClick: (() -> Unit)? = null,
) {
    // The adapter drops the character offset, so a tap anywhere on the text calls the same
    // callback.
    BasicText(
        text = androidx.compose.ui.text.AnnotatedString(text),
        color = color,
        style = style,
        modifier = modifier,
        textDecoration = textDecoration,
        textAlign = textAlign,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        onTextLayout = onTextLayout,
        onClick = onClick?.let { callback -> { _: Int -> callback() } },
    )
}

/**
 * Joins the segments of textInlines into one text; taps are routed to onInlineClick only when at
 * least one segment has an ArticleReference mark.
 */
@Composable
fun TextFromInlines(
    textInlines: List<TextInline>,
    color: Color,
    style: TextStyle,
    modifier: Modifier = Modifier,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    onInlineClick: ((TextInline) -> Unit)? = null,
) {
    // Each segment is built in its own builder, so style ranges starting at 0 cover exactly that
    // segment, and its offsets shift when it is appended to the outer string.
    val annotatedString = buildAnnotatedString {
        textInlines.forEach { text ->
            AnnotatedString.Builder()
                .apply {
                    append(text.text)
                    // The color span covers the whole segment; mark spans are added over the same
                    // range afterwards.
                    addStyle(SpanStyle(color = color), 0, text.text.length)
                    // Every matching mark adds its own full-segment span, while unlisted mark
                    // kinds yield null and add nothing.
                    text.marks.forEach { mark ->
                        when (mark) {
                            // NoContent and TextNone are matched by equality, TextPhone and
                            // ArticleReference by type.
                            NoContent -> LocalElevation.current.getTextStyle().toSpanStyle()
                            TextNone -> LocalElevation.current.getLargeTextStyle().toSpanStyle()
                            is TextPhone,
                            is ArticleReference -> LocalElevation.current.getLabelTextStyle().toSpanStyle()
                            else -> null
                        }?.let {
                            addStyle(it, 0, text.text.length)
                        }
                    }
                }.toAnnotatedString().also { append(it) }
        }
    }
    // Remembered with textInlines as key, so it is recomputed when textInlines changes.
    val containsInline = remember(textInlines) {
        // True only when some segment has an ArticleReference mark; a list whose only marks are
        // TextPhone gives false, so the text is not clickable.
        textInlines.any(TextInline::hasInlineContent)
    }
    // Clicks are mapped to the inline under the offset only when some inline has inline content.
    val onClick: ((Int) -> Unit)? = if (containsInline) {
        // A tap takes the first entry whose key contains its offset. For example, with keys
        // covering 0..3 and 4..9, offset 5 picks the second entry, and an offset matching no key
        // does nothing.
        InlineTextMap(textInlines) { onInlineClick?.invoke(it) }.let { map ->
            { offset: Int -> map.textByOffset.entries.firstOrNull { offset in it.key }?.let { map.listener(it.value) } }
        }
    } else {
        // Null sends BasicText down its non-clickable branch.
        null
    }
    BasicText(
        text = annotatedString,
        color = color,
        style = style,
        modifier = modifier,
        textDecoration = textDecoration,
        textAlign = textAlign,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        onTextLayout = onTextLayout,
        onClick = onClick,
    )
}

/**
 * Shows [text] with [style] merged with [color], [textDecoration], [textAlign] and the scaled
 * font size and line height; it is clickable when [onClick] is set.
 */
@Composable
fun BasicText(
    text: AnnotatedString,
    color: Color,
    style: TextStyle,
    modifier: Modifier = Modifier,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    inlineContent: Map<String, InlineTextContent> = mapOf(),
    onTextLayout: (TextLayoutResult) -> Unit = {},
    onClick: ((Int) -> Unit)? = null,
) {
    // Both values go through resolve, so unspecified sizes stay unspecified instead of being
    // scaled.
    val fontSize = style.fontSize.resolve()
    val lineHeight = style.lineHeight.resolve()
    // A null textAlign becomes TextAlign.Unspecified, so the merge keeps the alignment already set
    // in style.
    val textStyle = style.merge(
        TextStyle(
            color = color,
            fontSize = fontSize,
            textDecoration = textDecoration,
            textAlign = textAlign ?: TextAlign.Unspecified,
            lineHeight = lineHeight,
        )
    )
    // The inlineContent map is passed only in the non-clickable branch.
    if (onClick != null) {
        ClickableText(
            text = text,
            modifier = modifier,
            style = textStyle,
            softWrap = softWrap,
            overflow = overflow,
            maxLines = maxLines,
            onTextLayout = onTextLayout,
            onClick = onClick,
        )
    } else {
        CoreText(
            text = text,
            modifier = modifier,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            inlineContent = inlineContent,
            onTextLayout = onTextLayout,
            style = textStyle,
        )
    }
}

/**
 * Scales this [TextUnit] by the local scale; [TextUnit.Unspecified] is returned as is.
 */
@Composable
fun TextUnit.resolve() = if (this == TextUnit.Unspecified) this else run {
    // For example, 16.sp with a scaledSize of 1.25 becomes 20.sp.
    val scale = LocalCardStyle.current.scaledSize
    this * scale
}

/**
 * Only ArticleReference marks count, so TextPhone, NoContent and TextNone marks return false.
 */
fun TextInline.hasInlineContent() = marks.any {
    it is ArticleReference
}
