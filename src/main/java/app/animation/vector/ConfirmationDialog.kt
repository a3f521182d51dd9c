/*
 * Shows a themed alert dialog only while showDialog is true; the dialog keeps no state, so the
 * caller must set that flag to false in onConfirm or onCancel, or the dialog stays on screen.
 */
package app.animation.vector

import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.ui2.UnderlinedTextButton
import app.tenant.LocalColors
import app.tenant.LocalTypography
import de.schwabo.newsapp.R

@Composable
fun ShowConfirmationDialog(
    title: String,
    text: String,
    confirmText: String = stringResource(R.string.shared_ui_dialog_button_ok),
    cancelText: String? = null,
    showDialog: Boolean,
    onConfirm: () -> Unit,
    onCancel: () -> Unit = {},
) {
    if (showDialog) {
        // Back presses and taps outside call onCancel too, so they behave exactly like the cancel
        // button.
        AlertDialog(
            onDismissRequest = onCancel,
            confirmButton = {
                UnderlinedTextButton(
                    text = confirmText,
                    textStyle = LocalTypography.current.button,
                    colors = ButtonDefaults.textButtonColors(contentColor = LocalColors.current.primary300),
                    onClick = onConfirm
                )
            },
            dismissButton = {
                cancelText?.let {
                    // remember keyed on onCancel reuses the same InvokeAction until a different
                    // onCancel is passed, keeping the button's onClick stable across
                    // recompositions.
                    UnderlinedTextButton(
                        text = it,
                        textStyle = LocalTypography.current.button,
                        colors = ButtonDefaults.textButtonColors(contentColor = LocalColors.current.primary300),
                        onClick = remember(onCancel) { InvokeAction(onCancel) }
                    )
                }
            },
            title = {
                Text(title, color = LocalColors.current.textHeadline, style = LocalTypography.current.headline1)
            },
            text = {
                Text(text, color = LocalColors.current.textCopy, style = LocalTypography.current.copy1)
            },
            backgroundColor = LocalColors.current.dialogBackground
        )
    }
}
