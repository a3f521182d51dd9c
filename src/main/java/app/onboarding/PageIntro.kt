/*
 * Renders an onboarding page header as a centered, full-width column with an optional title, an
 * optional description and a closing divider. When the page has a pop-over, an info icon is placed
 * inline after the title, and a confirmation dialog is composed. One remembered flag is shared by
 * both: tapping the icon sets it to true, and confirming sets it back to false.
 */
package app.onboarding

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import app.animation.vector.BasicText
import app.content4.PageIntro
import app.tenant.LocalCardStyle
import app.tenant.LocalColors
import app.tenant.LocalDimensions
import app.tenant.LocalTypography
import com.google.accompanist.flowlayout.FlowRow
import de.schwabo.newsapp.R

@Composable
fun PageIntro(pageIntro: PageIntro, modifier: Modifier = Modifier) {
    // Remembered so the open flag survives recomposition; the dialog starts closed.
    val showDialog = remember { mutableStateOf(false) }
    // The dialog exists only when there is a pop-over, and its visibility follows the flag.
    pageIntro.popOver?.let {
        app.animation.vector.ShowConfirmationDialog(
            title = it.headline,
            text = it.text,
            showDialog = showDialog.value,
            onConfirm = { showDialog.value = false }
        )
    }
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        pageIntro.title?.let {
            val infoSymbol = "\uFFFD"
            val withIcon = buildAnnotatedString {
                append(it)
                // The icon is appended only when a pop-over exists, so titles without one show no
                // icon and the inline map entry goes unused.
                if (pageIntro.popOver != null) {
                    append("\u00A0") // non-breaking space
                    // The key must match the entry in inlineContentMap; the second argument is the
                    // alternate text. The non-breaking space keeps the icon wrapping together with
                    // the last word of the title.
                    appendInlineContent("iconPlaceholder", infoSymbol)
                }
            }

            // The placeholder is a square of fontSize times scaledSize, centered on the line; for
            // example, a scaledSize of 1.5 gives 27.sp per side.
            val fontSize = 18.sp
            val editorStyle = LocalCardStyle.current
            // info icon after the title that opens the pop-over dialog
            val inlineContentMap = mapOf(
                "iconPlaceholder" to InlineTextContent(
                    Placeholder(
                        width = fontSize * editorStyle.scaledSize,
                        height = fontSize * editorStyle.scaledSize,
                        placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                    )
                ) {
                    // The image is sized by space3 rather than by the placeholder, and its
                    // clickable modifier opens the dialog.
                    app.animation.vector.TintedImage(
                        painter = painterResource(R.drawable.shared_ic_info),
                        contentDescription = null,
                        modifier = Modifier
                            .size(LocalDimensions.current.space3)
                            .clickable { showDialog.value = true },
                        tint = LocalColors.current.iconTint

                    )
                }
            )
            FlowRow(modifier = Modifier.padding(bottom = LocalDimensions.current.space3)) {
                BasicText(
                    text = withIcon,
                    style = LocalTypography.current.title3,
                    color = LocalColors.current.headlineText,
                    inlineContent = inlineContentMap
                )
            }

        }
        // The description is optional and has no icon or dialog of its own.
        pageIntro.description?.let {
            app.animation.vector.Text(
                color = LocalColors.current.bodyText,
                text = it,
                style = LocalTypography.current.copy3
            )
        }
        // The divider is always drawn, even when both the title and the description are null.
        Divider(
            modifier = Modifier.padding(
                top = LocalDimensions.current.space7,
                bottom = LocalDimensions.current.space6
            ),
            color = LocalColors.current.divider
        )

    }
}
