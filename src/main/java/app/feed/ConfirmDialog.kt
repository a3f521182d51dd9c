/*
 * Builds themed alert dialogs. ConfirmDialog draws a title, a body and uppercased accent buttons.
 * RatingDialog wraps it so it appears only while showDialog is true, and reports each showing.
 * Button clicks go through remembered action objects, and the no-op singletons stand in for
 * omitted callbacks. Neither function hides itself, so callers control visibility.
 */
package app.feed

import androidx.compose.material.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.animation.vector.Text
import app.tenant.LocalColors
import app.tenant.LocalTypography
import app.ui2.ThemedTextButton
import de.schwabo.newsapp.R

@Composable
fun ConfirmDialog(
    title: String,
    text: String,
    confirmText: String = stringResource(R.string.shared_ui_dialog_button_ok),
    dismissText: String? = null,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit = NoOpDismiss
) {
    // Dismiss requests such as a back press or an outside tap run a no-op, so the dialog stays
    // until the caller stops composing it.
    AlertDialog(
        onDismissRequest = NoOpConfirm,
        confirmButton = {
            ThemedTextButton(
                text = confirmText.uppercase(),
                color = LocalColors.current.accent,
                onClick = remember(onConfirm) { ConfirmClickAction(onConfirm) },
                )
        },
        dismissButton = {
            if (dismissText != null) {
                // Without dismissText no second button is drawn, so onDismiss never runs from this
                // dialog. Its action is remembered per onDismiss, as the confirm action is per
                // onConfirm.
                ThemedTextButton(
                    text = dismissText.uppercase(),
                    color = LocalColors.current.accent,
                    onClick = remember(onDismiss) { DismissAction(onDismiss) },
                    )
            }
        },
        title = {
            Text(
                text = title,
                color = LocalColors.current.titleColor,
                style = LocalTypography.current.alertDialog,
            )
        },
        text = {
            Text(
                text = text,
                color = LocalColors.current.textColor,
                style = LocalTypography.current.alertDialogText,
            )
        },
        backgroundColor = LocalColors.current.surface,
    )
}

@Composable
fun RatingDialog(
    title: String,
    text: String,
    confirmText: String = stringResource(R.string.shared_ui_dialog_button_ok),
    dismissText: String? = null,
    showDialog: Boolean,
    onRatingScreenViewed: () -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit = NoOpRating,
) {
    if (showDialog) {
        // This runs once each time the dialog is shown, not on every recomposition.
        LaunchedEffect(Unit) {
            onRatingScreenViewed()
        }
        // The arguments are positional and match ConfirmDialog's parameter order, so reordering
        // either signature would silently swap the strings or the callbacks.
        ConfirmDialog(
            title,
            text,
            confirmText,
            dismissText,
            onConfirm,
            onDismiss,
        )
    }
}


/**
 * Singleton no-op callbacks, each a single instance, so using them as defaults keeps remember keys
 * unchanged across recompositions.
 */
object NoOpDismiss: () -> Unit { override fun invoke() {} }
object NoOpConfirm: () -> Unit { override fun invoke() {} }
object NoOpRating: () -> Unit { override fun invoke() {} }
