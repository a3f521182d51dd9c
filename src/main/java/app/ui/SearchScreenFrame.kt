package app.ui

import androidx.compose.runtime.Composable

/**
 * Thin wrapper that forwards expanded and the close callback to the reload button.
 */
@Composable
internal fun SearchScreenFrame(
    expanded: Boolean,
    onCloseClicked:() -> Unit
) {
    ReloadButtonComposable(
        enabled = expanded,
        onReload = onCloseClicked
    )
}
