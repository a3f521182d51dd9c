/*
 * Shows a themed alert dialog that asks the user for a star rating, and draws it only while
 * isVisible is true. The caller owns the rating value: the RatingBar reports changes through
 * onRatingChange, and the dialog redraws with whatever rating is passed back in. The confirm
 * button stays disabled until the rating is above zero. A dismiss button appears only when
 * dismissText is given, and tapping outside does nothing because onDismissRequest is empty.
 */
package app.feed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.tenant.LocalColors
import app.tenant.LocalDimensions
import app.tenant.LocalTypography
import app.animation.vector.Text as ThemedText
import app.ui2.ThemedTextButton
import article.content.RatingBar
import de.schwabo.newsapp.R

@Composable
fun RatingDialog(
    title: String,
    text: String,
    rating: Int,
    confirmText: String = stringResource(R.string.shared_ui_dialog_button_ok),
    dismissText: String? = null,
    isVisible: Boolean,
    onRatingChange: (Int) -> Unit,
    onRatingScreenViewed: () -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit = {},
) {
    // Returning early removes the whole dialog, including its LaunchedEffect, from composition, so
    // showing it again counts as a new view.
    if (!isVisible) return

    // Reported once each time the dialog shows with no rating selected yet
    if (rating == 0) {
        // Keyed on Unit, the effect runs once each time this branch enters composition. When the
        // rating becomes nonzero, the branch leaves composition. If the rating drops back to 0
        // while the dialog is visible, the effect starts again and reports another view.
        LaunchedEffect(Unit) {
            onRatingScreenViewed()
        }
    }

    // Both button labels are upper-cased before display, and confirmText defaults to a localized
    // OK string.
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            ThemedTextButton(
                text = confirmText.uppercase(),
                color = LocalColors.current.dialogButton,
                enabled = rating > 0,
                onClick = onConfirm
            )
        },
        dismissButton = {
            dismissText?.let {
                ThemedTextButton(
                    text = it.uppercase(),
                    color = LocalColors.current.dialogButton,
                    onClick = onDismiss
                )
            }
        },
        title = {
            Text(
                text = title,
                style = LocalTypography.current.alertDialog,
                color = LocalColors.current.primaryText
            )
        },
        text = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ThemedText(
                    text = text,
                    color = LocalColors.current.secondaryText,
                    style = LocalTypography.current.alertDialogText,
                    textAlign = TextAlign.Center
                )

                RatingBar(
                    modifier = Modifier.padding(top = LocalDimensions.current.space6),
                    rating = rating,
                    spacing = LocalDimensions.current.space2,
                    onRatingChange = onRatingChange
                )
            }
        },
        backgroundColor = LocalColors.current.dialog
    )
}
