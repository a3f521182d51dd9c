package app.ui

import androidx.compose.runtime.Composable
import app.content.ContentMenuList

/**
 * Thin wrapper that forwards expanded and the close callback to ContentMenuList.
 */
@Composable
internal fun SearchScreenFrame(
    expanded: Boolean,
    onCloseClicked:() -> Unit
) {
    ContentMenuList(
        expanded = expanded,
        onCloseClicked = onCloseClicked
    )
}
