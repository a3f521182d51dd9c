package app.animation.vector

import androidx.compose.foundation.text.ClickableText as FoundationClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle

/** An annotated text in the given colour and style; onClick gets the tapped character offset. */
@Composable
fun ClickableText(
    text: AnnotatedString,
    color: Color,
    style: TextStyle,
    modifier: Modifier = Modifier,
    onClick: (Int) -> Unit,
) = FoundationClickableText(text = text, modifier = modifier, style = style.copy(color = color), onClick = onClick)
