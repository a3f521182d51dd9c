package app.copyright

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.animation.vector.Text
import app.tenant.LocalColors
import app.tenant.LocalTypography
import article.content.ArticleBlock.FooterBlock

@Composable
fun Copyright(
    copyright: FooterBlock.Copyright,
    modifier: Modifier
) {
    // Plain text with no click handling, and no padding beyond the modifier passed in.
    Text(
        text = copyright.text,
        color = LocalColors.current.copyrightText,
        style = LocalTypography.current.notice1,
        modifier = modifier
    )
}
