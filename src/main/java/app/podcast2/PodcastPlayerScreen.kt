/*
 * Shows a podcast player card with the show and episode titles, optional artwork, a play/pause
 * toggle, a seek slider, the remaining time and a row of icon buttons. PodcastPlayer gets a
 * PodcastViewModel from Koin, keyed by the placeholder, and collects the player and podcast flows.
 * Only once both are non-null does it pass the podcast, playback state, progress and callbacks to
 * PlayerContent. PlayerContent holds no state of its own and reports every user action through its
 * lambdas, so the player drives what is drawn. Slider moves reach the player as fractions through
 * seekToRelativePosition.
 */
package app.podcast2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.animation.vector.ErrorAwareImage
import app.animation.vector.Text
import app.podcast.PodcastModel.Podcast
import app.podcast.PodcastPlaceholder
import app.podcast.PodcastPlayer.PlayerState
import app.tenant.LocalColors
import app.tenant.LocalDimensions
import app.tenant.LocalTypography
import androidx.compose.material.Surface
import app.theme.PlayerTheme
import coil.compose.rememberAsyncImagePainter
import media.podcast.PodcastViewModel
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf
import player.progress.Progress
import app.podcast2.PodcastIcons
import kotlin.time.Duration.Companion.milliseconds

@Composable
fun PlayerContent(
    podcast: Podcast,
    modifier: Modifier = Modifier,
    state: PlayerState,
    progress: Progress,
    onPlay: () -> Unit,
    onPause: () -> Unit,
    onValueChange: (Float) -> Unit,
) {
    // Both values are in milliseconds, and the length must not be negative, since coerceIn needs
    // its lower bound at or below its upper bound.
    val podcastLength = progress.lengthInMs
    // Clamping keeps a position past the end from showing negative time. For example, a length of
    // 90000 and a position of 95000 gives -5000, which becomes 0 and shows "-0:00". A remaining
    // time of 3725000 gives "-1:02:05". Only the first unit is unpadded, so 65000 gives "-1:05".
    val remainingTimeInMs =
        (podcastLength - progress.positionInMs).coerceIn(0L, podcastLength)

    // Shown as "-[d:][h:]mm:ss", leading zero units left out
    val remainingTimeText = remainingTimeInMs.milliseconds.toComponents { days, hours, minutes, seconds, _ ->
        listOfNotNull(
            days.takeIf { it != 0L },
            hours.takeIf { it != 0 },
            minutes,
            seconds
        )
    }.mapIndexed { index, unit ->
        (if (index == 0) "%d" else "%02d").format(unit)
    }.joinToString(separator = ":", prefix = "-")

    // The caller's modifier goes on the card Column, not on the Surface. So size or padding from
    // outside shapes the rounded card inside the background.
    Surface(color = LocalColors.current.backgroundColor) {
        Column(
            modifier = modifier
                .background(LocalColors.current.cardBackgroundColor, RoundedCornerShape(10.dp))
                .padding(
                    horizontal = LocalDimensions.current.horizontalSpacing,
                    vertical = LocalDimensions.current.verticalSpacing
                )
        ) {
            Row {
                // The weight lets the titles take all the width the 60dp artwork and its spacer
                // leave over.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = podcast.podcastTitle,
                        color = LocalColors.current.textColor,
                        style = LocalTypography.current.title,
                        modifier = Modifier.fillMaxWidth()
                    )
                    Spacer(Modifier.height(LocalDimensions.current.smallSpacing))
                    Text(
                        text = podcast.episodeTitle,
                        color = LocalColors.current.textColor,
                        style = LocalTypography.current.subtitle,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
                // The artwork and its spacer are laid out only when a URL is present. Otherwise
                // the titles fill the whole row.
                podcast.artworkUrl?.let { artworkUrl ->
                    Spacer(Modifier.width(LocalDimensions.current.horizontalSpacing))
                    ErrorAwareImage(
                        painter = rememberAsyncImagePainter(artworkUrl),
                        contentDescription = null,
                        modifier = Modifier
                            .size(60.dp)
                            .clip(RoundedCornerShape(10.dp))
                    )
                }
            }

            Spacer(Modifier.height(LocalDimensions.current.largeSpacing))

            Row(verticalAlignment = Alignment.CenterVertically) {
                // Only PlayerState.Playing counts as playing here. Every other state shows the
                // play icon and calls onPlay when tapped.
                IconButton(
                    onClick = {
                        if (state == PlayerState.Playing) onPause() else onPlay()
                    }
                ) {
                    if (state == PlayerState.Playing) {
                        PodcastIcons.pauseIcon()
                    } else {
                        PodcastIcons.playIcon()
                    }
                }

                Spacer(Modifier.width(LocalDimensions.current.horizontalSpacing))

                // The Slider uses its default 0..1 range, so progress.fraction is read as a
                // fraction of the length. onValueChange fires on each drag step, and each value is
                // passed straight on.
                Slider(
                    value = progress.fraction,
                    onValueChange = { onValueChange(it) },
                    modifier = Modifier.weight(1f),
                    colors = SliderDefaults.colors(
                        thumbColor = LocalColors.current.sliderThumbColor,
                        activeTrackColor = LocalColors.current.sliderActiveTrackColor,
                        inactiveTrackColor = LocalColors.current.sliderInactiveTrackColor
                    )
                )
            }

            // Aligned to the end of the card, under the right edge of the slider.
            Text(
                text = remainingTimeText,
                color = LocalColors.current.secondaryTextColor,
                style = LocalTypography.current.caption,
                modifier = Modifier.align(Alignment.End)
            )

            Spacer(Modifier.height(LocalDimensions.current.largeSpacing))

            // Arrangement.End packs the icon buttons against the right edge of the card.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End
            ) {
                IconButton(onClick = {}) {
                    PodcastIcons.rssIcon()
                }
                IconButton(onClick = {}) {
                    PodcastIcons.spotifyIcon()
                }
                IconButton(onClick = {}) {
                    PodcastIcons.googleIcon()
                }
            }
        }
    }
}

@Composable
fun PodcastPlayer(
    podcastPlaceholder: PodcastPlaceholder,
    modifier: Modifier = Modifier
) {
    // parametersOf hands the placeholder to the Koin definition of PodcastViewModel, which
    // supplies the podcast this player shows.
    val viewModel = getViewModel<PodcastViewModel>(
        parameters = { parametersOf(podcastPlaceholder) }
    )

    // Both flows hold nullable values. Nothing is drawn while no player exists.
    val playerState by viewModel.state.collectAsState()
    val podcastState by viewModel.podcastState.collectAsState()

    playerState?.let { player ->
        val state by player.state.collectAsState()
        val progress by player.events.collectAsState()
        // This returns from PodcastPlayer itself, so nothing is shown until the podcast has
        // loaded. The player's state and progress are already being collected at this point.
        val podcast = podcastState ?: return

        PlayerContent(
            podcast = podcast,
            modifier = modifier,
            state = state,
            progress = progress,
            onPlay = {
                player.play()
            },
            onPause = { player.pause() },
            onValueChange = {
                player.seekToRelativePosition(it)
            }
        )
    }
}
