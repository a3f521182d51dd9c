/*
 * Renders a bordered consent placeholder for an embedded media item. It shows a centered title
 * naming the app and the embed's vendor, then a subtitle, then a button that calls
 * onGiveConsentClicked, and then PrivacyInfo. PrivacyInfo builds the vendor info text and
 * underlines the part matching the privacy-site string. It also tags that part, and taps inside it
 * call onPrivacySiteClicked with the privacy-site title string.
 */
package embed

import app.tenant.LocalTypography
import app.tenant.LocalDimensions
import app.tenant.LocalColors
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

import app.ui2.TextButton.textButton as TextButton

import app.animation.vector.Text as BasicText
import app.animation.vector.ClickableText as ClickableBasicText

import de.schwabo.newsapp.R


import app.consent4.EmbedMedia


import util.rangeOf as findRange

@Composable
fun EmbedConsent(
    embed: EmbedMedia,
    onGiveConsentClicked: () -> Unit,
    onPrivacySiteClicked: (String) -> Unit,
    onPrivacySettingsClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Order matters here. The first vertical padding comes before the border, so it sits outside
    // the frame. The later paddings sit inside the border. The caller's modifier is chained last,
    // so it applies inside the border and paddings.
    Column(
        modifier = Modifier
            .padding(vertical = LocalDimensions.current.sectionSpacing)
            .border(BorderStroke(2.dp, LocalColors.current.border))
            .padding(horizontal = LocalDimensions.current.contentSpacing)
            .padding(top = LocalDimensions.current.sectionSpacing, bottom = LocalDimensions.current.contentSpacing)
            .then(modifier)
    ) {
        // The title resource is formatted with the app name and the vendor name, in that order.
        BasicText(
            text = stringResource(R.string.embed_consent_title, stringResource(R.string.app_name), embed.vendor.name),
            style = LocalTypography.current.title,
            color = LocalColors.current.textPrimary,
            textAlign = TextAlign.Center
        )

        BasicText(
            text = stringResource(R.string.embed_consent_subtitle),
            style = LocalTypography.current.subtitle,
            color = LocalColors.current.textPrimary,
            modifier = Modifier.padding(top = LocalDimensions.current.contentSpacing),
            textAlign = TextAlign.Center
        )

        TextButton(
            text = stringResource(R.string.embed_consent_load_content),
            modifier = Modifier.padding(vertical = LocalDimensions.current.sectionSpacing),
            onClick = onGiveConsentClicked,
        )

        PrivacyInfo(
            embed = embed,
            onPrivacySiteClicked = onPrivacySiteClicked,
            onPrivacySettingsClicked = onPrivacySettingsClicked
        )
    }
}

@Composable
fun PrivacyInfo(
    embed: EmbedMedia,
    onPrivacySiteClicked: (String) -> Unit,
    onPrivacySettingsClicked: () -> Unit
) {
    val privacySiteText = stringResource(R.string.embed_consent_privacy_site)
    val text = stringResource(R.string.embed_consent_info, embed.vendor.name)
    // The same start and end bound both the underline and the annotation, so the tappable region
    // matches the styled region.
    val (start, end) = text.findRange(privacySiteText)

    // Underlines the privacy link part and tags it so a click on it can be detected
    val embedInfoString = buildAnnotatedString {
        append(text)

        addStyle(
            style = SpanStyle(textDecoration = TextDecoration.Underline),
            start = start,
            end = end,
        )

        // The tag is the privacy-site text, and the click handler queries with that same tag. The
        // two must stay equal for taps to be detected.
        addStringAnnotation(
            tag = privacySiteText,
            annotation = privacySiteText,
            start = start,
            end = end
        )
    }
    // This is resolved here because stringResource is composable and cannot be called inside the
    // onClick lambda.
    val privacySiteTitle = stringResource(R.string.embed_consent_privacy_site_title)
    // Querying with start and end both equal to the tapped offset returns only annotations that
    // cover that character. A non-null first result therefore means the tap landed on the
    // underlined span. Taps elsewhere do nothing.
    ClickableBasicText(
        text = embedInfoString,
        style = LocalTypography.current.body,
        color = LocalColors.current.textSecondary,
        onClick = { offset ->
            embedInfoString.getStringAnnotations(
                tag = privacySiteText,
                start = offset,
                end = offset
            ).firstOrNull()?.let {
                // The title string is passed on, not the annotation value.
                onPrivacySiteClicked(privacySiteTitle)
            }
        }
    )
}
