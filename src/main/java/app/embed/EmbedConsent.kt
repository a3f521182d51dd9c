/*
 * Renders a bordered prompt that asks the reader to allow content from an embed's vendor. It shows
 * a title naming the app and the vendor, a subtitle, a load button wired to the item's onReady
 * callback, and an info sentence. consentInfo builds that sentence and marks the privacy-site
 * phrase inside it, so a tap on that phrase calls the item's onFailure callback.
 */
package app.embed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.animation.vector.ClickableText
import app.animation.vector.Text
import app.ui2.TextButton.textButton
import app.tenant.LocalColors
import app.tenant.LocalDimensions
import app.tenant.LocalTypography
import article.content.ArticleBlock
import de.schwabo.newsapp.R
import util.rangeOf

@Composable
fun embedConsentGuard(
    consentGuardItem: ArticleBlock.BodyBlock.CallbackEmbed,
    modifier: Modifier = Modifier
) {
    // Modifier order matters here: the first vertical padding sits outside the border, and the
    // later paddings become the inner spacing.
    Column(
        modifier = modifier
            .padding(vertical = LocalDimensions.current.space7)
            .border(BorderStroke(2.dp, LocalColors.current.embedConsentBorder))
            .padding(horizontal = LocalDimensions.current.space5)
            .padding(top = LocalDimensions.current.space7, bottom = LocalDimensions.current.space5)
    ) {
        // The title string takes two format arguments, the app name and then the vendor name.
        Text(
            text = stringResource(
                R.string.embed_consent_title,
                stringResource(R.string.app_name),
                consentGuardItem.embed.vendor.name
            ),
            color = LocalColors.current.embedConsentText,
            style = LocalTypography.current.embedConsentTitle,
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(R.string.embed_consent_subtitle),
            color = LocalColors.current.embedConsentText,
            style = LocalTypography.current.embedConsentSubtitle,
            modifier = Modifier.padding(top = LocalDimensions.current.space5),
            textAlign = TextAlign.Center
        )
        // Only the button's click calls onReady.
        textButton(
            text = stringResource(R.string.embed_consent_load_content),
            modifier = Modifier.padding(vertical = LocalDimensions.current.space7),
            onClick = { consentGuardItem.onReady.invoke() }
        )
        consentInfo(consentGuardItem)
    }
}

@Composable
private fun consentInfo(item: ArticleBlock.BodyBlock.CallbackEmbed) {
    val privacySiteText = stringResource(R.string.embed_consent_privacy_site)
    val consentText = stringResource(R.string.embed_consent_info, item.embed.vendor.name)
    // Both the underline and the click annotation use start and end, so the styled text and the
    // clickable region always cover the same characters.
    val (start,end) = consentText.rangeOf(privacySiteText)
    // Underline the privacy link and tag it so clicks on it can be detected.
    val annotatedText = buildAnnotatedString {
        append(consentText)
        addStyle(
            style = SpanStyle(textDecoration = TextDecoration.Underline),
            start = start,
            end = end,
        )
        // The click handler below looks up annotations by this same tag.
        addStringAnnotation(
            tag = privacySiteText,
            annotation = privacySiteText,
            start = start,
            end = end
        )
    }
    // onClick receives a character offset. Querying with start and end both set to that offset
    // returns only the annotations covering the tapped character. Taps outside the tagged range
    // find nothing and do nothing.
    ClickableText(
        text = annotatedText,
        color = LocalColors.current.embedConsentLink,
        style = LocalTypography.current.embedConsentInfo,
        onClick = { offset ->
            annotatedText.getStringAnnotations(
                tag = privacySiteText,
                start = offset,
                end = offset
            ).firstOrNull()?.let {
                item.onFailure.invoke()
            }
        }
    )
}
