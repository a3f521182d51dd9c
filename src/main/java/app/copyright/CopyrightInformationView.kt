package app.copyright

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.animation.vector.Text
import app.content.ArticleReference
import app.tenant.LocalColors
import app.tenant.LocalDimensions
import app.tenant.LocalTypography
import article.content.ArticleBlock.FooterBlock
import androidx.compose.ui.text.style.TextAlign

@Composable
fun CopyrightInformation(
    copyrightInformation: FooterBlock.CopyrightInformation,
    copyrightInformationClicked: (ArticleReference) -> Unit,
    modifier: Modifier
) {
    Text(
        text = copyrightInformation.textLink.text,
        color = LocalColors.current.copyrightText,
        style = LocalTypography.current.notice1,
        modifier = modifier.padding(top = LocalDimensions.current.space2),
        textAlign = TextAlign.Center,
        onClick = {
            copyrightInformationClicked(copyrightInformation.textLink.reference)
        },
    )
}
