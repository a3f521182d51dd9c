/*
 * Draws a full-width row with a centred text button that calls onReload; the button label comes
 * from string resources.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui2.TextButton
import de.schwabo.newsapp.R

@Composable
fun ReloadButtonComposable(loading: Boolean, onReload: () -> Unit) {
    // fillMaxWidth with centre alignment keeps the button horizontally centred whatever the length
    // of its text.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // The button can be pressed only while nothing is loading.
        TextButton.textButton(
            text = stringResource(id = R.string.shared_ui_connection_reload),
            onClick = onReload,
            enabled = !loading
        )
    }
}
