package app.podcast

import android.net.Uri
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata

/** The player item of an episode (a queue plays its first episode); the notification reads its metadata. */
fun PodcastModel.toMediaItem(): MediaItem = when (this) {
    is PodcastModel.Podcast -> MediaItem.Builder()
        .setMediaId(id)
        .setUri(uri)
        .setMediaMetadata(
            MediaMetadata.Builder()
                .setTitle(episodeTitle)
                .setSubtitle(podcastTitle)
                .setArtworkUri(artworkUrl?.let(Uri::parse))
                .build()
        )
        .build()
    is PodcastModel.Queue -> items.first().toMediaItem()
}
