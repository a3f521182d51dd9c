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
fun ReloadButtonComposable(enabled: Boolean, onReload: () -> Unit) {
    // The full-width box centres the button horizontally.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // enabled is passed inverted, so the button can be pressed only when enabled is false.
        TextButton.textButton(
            text = stringResource(id = R.string.shared_ui_connection_reload),
            onClick = onReload,
            enabled = !enabled
        )
    }
}
