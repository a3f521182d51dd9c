package media.podcast

import android.net.Uri
import androidx.lifecycle.ViewModel
import app.podcast.PodcastModel
import app.podcast.PodcastPlayer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import media.podcast.model.PodcastArguments
import news.article.api.ArticleDetailProvider

/**
 * The episode of a podcast placeholder (its url is the audio file; the file name stands as the
 * episode title) and the player that plays it.
 */
class PodcastViewModel(
    arguments: PodcastArguments,
    audioPlayback: ArticleDetailProvider,
) : ViewModel() {
    val podcastState: StateFlow<PodcastModel.Podcast?> = MutableStateFlow(
        PodcastModel.Podcast(
            id = arguments.url,
            uri = arguments.url,
            episodeTitle = Uri.parse(arguments.url).lastPathSegment.orEmpty(),
            artworkUrl = null,
        )
    )

    val state: StateFlow<PodcastPlayer?> = MutableStateFlow(podcastState.value?.let(audioPlayback::resolveArticle))
}
