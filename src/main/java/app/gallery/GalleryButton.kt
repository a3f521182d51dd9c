/*
 * Renders the gallery's toggle button as a composable: the state chooses a label and an arrow
 * icon, and a click reports an Expanded or Collapsed event carrying that label. SHOW and SHOW_MORE
 * share the expand icon and differ only in their text. HIDE renders nothing.
 */
package app.gallery

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui2.PrimaryTextButton
import de.schwabo.newsapp.R

@Composable
fun GalleryButton(buttonState: GalleryButtonState, onClick: (ButtonClickEvent)->Unit) {
    val text: String
    val icon: Painter
    when (buttonState) {
        GalleryButtonState.SHOW -> {
            text = stringResource(R.string.article_gallery_show_gallery)
            icon = painterResource(R.drawable.shared_ic_expand_more_paddingless)
        }
        GalleryButtonState.SHOW_MORE -> {
            text = stringResource(R.string.article_gallery_show_more)
            icon = painterResource(R.drawable.shared_ic_expand_more_paddingless)
        }
        GalleryButtonState.COLLAPSE -> {
            text = stringResource(R.string.article_gallery_show_less)
            icon = painterResource(R.drawable.shared_ic_expand_less_paddingless)
        }
        GalleryButtonState.HIDE -> {
            // Returning early emits no composable at all, so no button and no click handling exist
            // in this state.
            return
        }
    }
    // The icon is passed to PrimaryTextButton through its border parameter.
    PrimaryTextButton(
        text = text,
        border = icon,
        onClick = {
            when (buttonState) {
                // The click checks the state captured at composition. The label sent is the
                // localized string resource, so listeners that read buttonName receive translated
                // text.
                GalleryButtonState.SHOW, GalleryButtonState.SHOW_MORE -> {
                    onClick(ButtonClickEvent.Expanded(text))
                }
                GalleryButtonState.COLLAPSE -> {
                    onClick(ButtonClickEvent.Collapsed(text))
                }
                else -> {}
            }
        }
    )
}
