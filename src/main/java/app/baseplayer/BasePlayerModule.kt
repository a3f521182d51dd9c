/*
 * Keeps the current playback controller in a state flow and, from construction, collects it with a
 * PlaybackSink on the scope's main dispatcher, so each change connects or tears down the media
 * session.
 */
package app.baseplayer

import android.content.Context
import app.cache.Clearable
import app.media.notification.MediaServiceClient
import app.media.notification.MediaSessionBinder
import app.pausing.PausingScope
import bookmarks.store.BookmarkStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import player.progress.PlaybackController

class BasePlayerModule(
    context: Context,
    val mediaItemRepository: Clearable,
) : BookmarkStore {
    var session: MediaSessionBinder? = null
    val sessionFactory = MediaServiceClient(context)
    val scope = PausingScope()
    val playbackState = MutableStateFlow<PlaybackController?>(null)

    init {
        scope.launch(scope.mainDispatcher) {
            playbackState.collect(PlaybackSink(this@BasePlayerModule))
        }
    }

    override fun observeItems(): Flow<PlaybackController?> {
        return playbackState
    }

    override fun save(playback: PlaybackController?) {
        // Saving the controller that is already held does nothing, so it is not stopped.
        if (playbackState.value == playback) return

        val old = playbackState.value
        playbackState.value = playback
        old?.stop()
    }

    override fun isSaved(expectedPlayback: PlaybackController): Boolean {
        // Clears the state only if it still holds expectedPlayback; returns false when another
        // controller has replaced it.
        return playbackState.compareAndSet(expectedPlayback, null)
    }
}
