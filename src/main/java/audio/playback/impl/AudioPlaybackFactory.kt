/*
 * Hands out one podcast player per podcast model and exposes which player is current. The store's
 * item flow is mapped to players and shared eagerly as a state flow in a pausing scope. That state
 * is given to each playback it creates. A background collector cleans up the audio player provider
 * whenever the state becomes null.
 */
package audio.playback.impl

import app.audioplayer.AudioPlayerProvider
import app.pausing.PausingScope
import app.podcast.PodcastModel
import app.podcast.PodcastPlayer
import bookmarks.store.BookmarkStore
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import news.article.api.ArticleDetailProvider

internal class AudioPlaybackFactory(
    private val basePlayerModule: BookmarkStore,
    val audioPlayerProvider: AudioPlayerProvider,
) : ArticleDetailProvider {

    private val scope = PausingScope()
    private val playerCache = WeakHashMap<PodcastModel, WeakReference<PodcastPlayer>>()
    /**
     * Starts as null, so cleanup fires once right away; as a state flow it skips equal repeats, so
     * consecutive nulls clean up once.
     */
    private val stateFlow = AudioItemFlow(basePlayerModule.observeItems()).stateIn(scope, SharingStarted.Eagerly, null)

    init {
        // Whenever no audio playback is active, the audio player provider gets cleaned up
        scope.launch(scope.coroutineContext) {
            stateFlow.collect(
                FilteringCollector(
                    AudioItemCollector(this@AudioPlaybackFactory)
                )
            )
        }
    }

    /**
     * Both key and player are held weakly. Under the lock, equal models get the same player while
     * something else still holds it, and a cleared one is rebuilt.
     */
    override fun resolveArticle(audioItem: PodcastModel): PodcastPlayer {
        synchronized(playerCache) {
            var result = playerCache[audioItem]
            if (result == null) {
                result = WeakReference(
                    OneAudioPlayback(audioItem, stateFlow, basePlayerModule, audioPlayerProvider, scope)
                )
                playerCache[audioItem] = result
            }

            return result.get() ?: run {
                val playback = OneAudioPlayback(audioItem, stateFlow, basePlayerModule, audioPlayerProvider, scope)
                playerCache[audioItem] = WeakReference(playback)
                playback
            }
        }
    }

    override val state: Flow<PodcastPlayer?> get() {
        return stateFlow
    }
}
