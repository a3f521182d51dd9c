package app.ui

import androidx.compose.runtime.Composable

/**
 * Thin wrapper that forwards the loading flag and the reload callback to the reload button.
 */
@Composable
internal fun SearchScreenFrame(
    loading: Boolean,
    onReload:() -> Unit
) {
    ReloadButtonComposable(
        loading = loading,
        onReload = onReload
    )
}
