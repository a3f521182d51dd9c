/*
 * Composable function object that draws a 48 dp player icon tinted with the theme's player tint,
 * picking the drawable from the player state captured at construction.
 */
package app.podcast2

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.podcast.PodcastPlayer.PlayerState
import app.tenant.LocalColors
import de.schwabo.newsapp.R

private class PlayPauseIcon(
    private val state: PlayerState
) : @Composable() () -> Unit {
    @Composable
    override fun invoke() {
        // A Paused state selects ic_pause; every other state, Playing included, selects ic_play.
        val icon = if (state is PlayerState.Paused) {
            painterResource(id = R.drawable.ic_pause)
        } else {
            painterResource(id = R.drawable.ic_play)
        }
        Icon(
            painter = icon,
            null,
            Modifier.size(48.dp),
            tint = LocalColors.current.playerIconTint
        )
    }
}
