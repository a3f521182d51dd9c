/*
 * Holds prebuilt composable lambdas for podcast link and player icons plus a sample player
 * preview. Link icons share the general icon tint while play and pause use the player tint; every
 * icon passes a null content description.
 */
package app.podcast2

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.podcast.PodcastModel.Podcast
import app.podcast.PodcastPlayer.PlayerState
import player.progress.Progress
import app.tenant.LocalColors
import de.schwabo.newsapp.R

internal object PodcastIcons {
    val rssIcon: @Composable () -> Unit = @Composable {
        Icon(
            painter = painterResource(id = R.drawable.ic_rss),
            null,
            tint = LocalColors.current.iconTint
        )
    }

    val spotifyIcon: @Composable () -> Unit = @Composable {
        Icon(
            painter = painterResource(id = R.drawable.ic_spotify),
            null,
            tint = LocalColors.current.iconTint
        )
    }

    val googleIcon: @Composable () -> Unit = @Composable {
        Icon(
            painter = painterResource(id = R.drawable.ic_google),
            null,
            tint = LocalColors.current.iconTint
        )
    }

    /**
     * Player icons omit the 48 dp size PlayPauseIcon applies, so they draw at the Material Icon
     * default size.
     */
    val pauseIcon: @Composable () -> Unit = @Composable {
        Icon(painter = painterResource(id = R.drawable.ic_pause), null, tint = LocalColors.current.playerIconTint)
    }

    val playIcon: @Composable () -> Unit = @Composable {
        Icon(painter = painterResource(id = R.drawable.ic_play), null, tint = LocalColors.current.playerIconTint)
    }

    /**
     * Renders PlayerContent with fixed data in the Playing state at 5000 of 10000 ms, half-way
     * through.
     */
    val sampleEpisode: @Composable () -> Unit = @Composable {
        // Play and pause are wired to no-op singletons and slider changes are dropped, so
        // interacting with this sample changes nothing.
        PlayerContent(
            Podcast(
                id = "",
                uri = "",
                episodeTitle = "Der Kanzlerplan der SPD",
                artworkUrl = "https://images.podigee-cdn.net/400x,s1yuXn3Ha6wrBRLMPeYpRpzfUuYe8NFLzDoD1VO7IqnM=/https://cdn.podigee.com/uploads/u16330/c24bf1a1-e076-41a5-9ed6-3c11841edf50.png"
            ),
            state = PlayerState.Playing,
            progress = Progress(positionInMs = 5000, lengthInMs = 10000),
            onPlay = OnDismissAction,
            onPause = OnRetryAction,
            onValueChange = IgnoreFloatAction
        )
    }
}
