/*
 * Draws a page's intro block: an optional title row, an optional description and a closing
 * divider, using tenant colours, typography and dimensions. When the PageIntro has a pop-over, a
 * help icon next to the title sets a remembered flag. That flag shows a confirmation dialog with
 * the pop-over's headline and text, and either dialog action clears it.
 */
package app.feed2

import app.tenant.LocalTypography
import app.tenant.LocalDimensions
import app.tenant.LocalColors
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.material.Icon as AppIcon
import app.animation.vector.Text as AppText
import app.animation.vector.ShowConfirmationDialog
import app.content4.PageIntro
import de.schwabo.newsapp.R

@Composable
public fun showPageIntro(pageIntro: PageIntro, modifier: Modifier = Modifier) {
    // Starts false and is kept across recompositions, so the dialog stays open until one of its
    // actions resets the flag.
    var showPopOver: Boolean by remember {
        mutableStateOf(
            value = false
        )
    }
    pageIntro.popOver?.let {
        // The dialog is composed whenever a pop-over exists, and showDialog alone decides whether
        // it is visible.
        ShowConfirmationDialog(
            title = it.headline,
            text = it.text,
            showDialog = showPopOver,
            onConfirm = { showPopOver = false },
            onCancel = { showPopOver = false },
        )
    }
    Column(modifier = modifier.fillMaxWidth().padding(top = LocalDimensions.current.sectionSpacing)) {
        pageIntro.title?.let { title ->
            Row(modifier = Modifier.fillMaxWidth()) {
                // Weight with fill = false lets a long title shrink to leave room for the icon,
                // while a short title keeps its own width, so the icon sits right after the text.
                AppText(
                    text = title,
                    color = LocalColors.current.headline,
                    style = LocalTypography.current.headline,
                    modifier = Modifier.weight(1f, fill = false),
                )
                // The help icon sits inside the title block, so it appears only when both a title
                // and a pop-over are present.
                if (pageIntro.popOver != null) {
                    Spacer(modifier = Modifier.width(LocalDimensions.current.iconSpacing))
                    AppIcon(
                        painter = painterResource(id = R.drawable.shared_ic_help),
                        contentDescription = null,
                        modifier = Modifier.clickable { showPopOver = true },
                        tint = LocalColors.current.icon,
                    )
                }
            }
        }
        pageIntro.description?.let { description ->
            // Separate the description from a non-blank title.
            val title = pageIntro.title
            // A title of null, "" or "  " gives no spacer. A title of "News" followed by a
            // description puts textSpacing between them.
            if (title != null && !title.isBlank()) {
                Spacer(modifier = Modifier.height(LocalDimensions.current.textSpacing))
            }
            AppText(
                text = description,
                color = LocalColors.current.body,
                style = LocalTypography.current.body,
            )
        }
        // Drawn unconditionally, so an intro with neither title nor description still shows the
        // top spacing and a divider.
        Divider(
            modifier = Modifier.padding(
                top = LocalDimensions.current.sectionSpacing,
                bottom = LocalDimensions.current.sectionBottomSpacing,
            ),
            color = LocalColors.current.divider,
        )
    }
}
