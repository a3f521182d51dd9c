/*
 * Connects to MediaService through a MediaBrowserCompat and gives callers a ControllerHolder,
 * which turns each MediaControllerCompat callback into a shared flow. The connection starts
 * lazily: collecting `connections` calls connect(). BrowserConnectionCallback.onConnected then
 * builds a holder from the session token and stores it in controllerState, and the shared flow
 * replays that holder to waiting callers. doWithConnection suspends until a holder exists and then
 * runs its block against it. disconnect shuts down the browser, unregisters the holder's callback
 * and clears controllerState; it runs when the connection fails and when the sharing upstream
 * completes.
 */
package app.media.notification

import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import de.fenvatec.oneapp.media.baseplayer.impl.MediaService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn

class MediaServiceClient(val context: Context) {
    /**
     * The Main.immediate dispatcher keeps the shared flow's collection on the main thread, and
     * SupervisorJob stops one failing child from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private val mediaBrowser = MediaBrowserCompat(
        /* context = */ context,
        /* serviceComponent = */ ComponentName(context, MediaService::class.java),
        /* callback = */ BrowserConnectionCallback(),
        /* rootHints = */ Bundle.EMPTY
    )
    /**
     * Null means there is no live connection. onConnected sets it and disconnect resets it, so it
     * is the only value the shared flow reads.
     */
    private val controllerState = MutableStateFlow<ControllerHolder?>(null)

    // Connects the browser when the first collector arrives and disconnects once the sharing stops
    private val connections = controllerState
        .filterNotNull()
        .onStart {
            // This locks the client, which is the same monitor that @Synchronized disconnect uses,
            // so a connect and a disconnect cannot interleave around the isConnected check.
            synchronized(this@MediaServiceClient) {
                if (!mediaBrowser.isConnected)
                    mediaBrowser.connect()
            }
        }
        .onCompletion { disconnect() }
        .shareIn(scope, SharingStarted.WhileSubscribed(2000, 0), replay = 1)

    /**
     * Suspends until a ControllerHolder is published and runs block with it as the receiver.
     * first() ends the subscription as soon as a holder arrives, before block runs. Once no
     * subscriber remains, WhileSubscribed(2000, 0) waits 2000 ms before stopping the upstream,
     * which disconnects, and it drops the replayed holder at once, so a later call reconnects.
     */
    suspend fun doWithConnection(
        block: suspend ControllerHolder.() -> Unit
    ) = coroutineScope {
        connections.filterNotNull().first().block()
    }

    @Synchronized
    fun disconnect() {
        // The guard makes repeated calls harmless, since both onConnectionFailed and the flow's
        // onCompletion can reach this method.
        if (mediaBrowser.isConnected) {
            mediaBrowser.disconnect()
        }
        // The callback is unregistered before the reference is dropped, so the discarded holder
        // stops receiving session events.
        controllerState.value?.release()
        controllerState.value = null
    }

    /**
     * Wraps a MediaControllerCompat for one session token and registers its callback in init, so
     * events start flowing as soon as the holder is built; release undoes this. Each flow has an
     * unlimited extra buffer, so tryEmit never fails or suspends, but with no replay a collector
     * only sees events emitted after it subscribes.
     */
    class ControllerHolder(
        context: Context,
        token: MediaSessionCompat.Token,
        scope: CoroutineScope
    ) {
        private val controller = MediaControllerCompat(context, token)

        val captioningEnabled = MutableSharedFlow<Boolean>(extraBufferCapacity = Channel.UNLIMITED)
        val queue = MutableSharedFlow<MutableList<MediaSessionCompat.QueueItem>>(extraBufferCapacity = Channel.UNLIMITED)
        val queueTitle = MutableSharedFlow<CharSequence>(extraBufferCapacity = Channel.UNLIMITED)
        val repeatMode = MutableSharedFlow<Int>(extraBufferCapacity = Channel.UNLIMITED)
        val playbackState = MutableSharedFlow<PlaybackStateCompat>(extraBufferCapacity = Channel.UNLIMITED)
        val metadata = MutableSharedFlow<MediaMetadataCompat>(extraBufferCapacity = Channel.UNLIMITED)
        val sessionReady = MutableSharedFlow<Unit>(extraBufferCapacity = Channel.UNLIMITED)
        val sessionReadyCopy = sessionReady
        val extras = MutableSharedFlow<Bundle>(extraBufferCapacity = Channel.UNLIMITED)
        val sessionEvents = MutableSharedFlow<Pair<String, Bundle>>(extraBufferCapacity = Channel.UNLIMITED)
        val sessionEventsCopy = sessionEvents
        val shuffleMode = MutableSharedFlow<Int>(extraBufferCapacity = Channel.UNLIMITED)
        val sessionDestroyed = MutableSharedFlow<Unit>(extraBufferCapacity = Channel.UNLIMITED)
        val sessionDestroyedCopy = sessionDestroyed
        val audioInfo = MutableSharedFlow<MediaControllerCompat.PlaybackInfo>(extraBufferCapacity = Channel.UNLIMITED)

        /**
         * Each override forwards its argument unchanged into the flow of the same name, and
         * session events are emitted as an (event, extras) pair.
         */
        val callback = object : MediaControllerCompat.Callback() {
            override fun onAudioInfoChanged(audioInfo: MediaControllerCompat.PlaybackInfo) {
                this@ControllerHolder.audioInfo.tryEmit(audioInfo)
            }

            override fun onCaptioningEnabledChanged(enabled: Boolean) {
                captioningEnabled.tryEmit(enabled)
            }

            override fun onExtrasChanged(extras: Bundle) {
                this@ControllerHolder.extras.tryEmit(extras)
            }

            override fun onMetadataChanged(metadata: MediaMetadataCompat) {
                this@ControllerHolder.metadata.tryEmit(metadata)
            }

            override fun onPlaybackStateChanged(state: PlaybackStateCompat) {
                this@ControllerHolder.playbackState.tryEmit(state)
            }

            override fun onQueueChanged(queue: MutableList<MediaSessionCompat.QueueItem>) {
                this@ControllerHolder.queue.tryEmit(queue)
            }

            override fun onQueueTitleChanged(title: CharSequence) {
                this@ControllerHolder.queueTitle.tryEmit(title)
            }

            override fun onRepeatModeChanged(repeatMode: Int) {
                this@ControllerHolder.repeatMode.tryEmit(repeatMode)
            }

            override fun onSessionDestroyed() {
                this@ControllerHolder.sessionDestroyed.tryEmit(Unit)
            }

            override fun onSessionEvent(event: String, extras: Bundle) {
                this@ControllerHolder.sessionEvents.tryEmit(event to extras)
            }

            override fun onSessionReady() {
                this@ControllerHolder.sessionReady.tryEmit(Unit)
            }

            override fun onShuffleModeChanged(shuffleMode: Int) {
                this@ControllerHolder.shuffleMode.tryEmit(shuffleMode)
            }
        }

        init {
            // Registration happens at construction, so every holder that is created must later
            // reach release through disconnect.
            controller.registerCallback(callback)
        }

        fun release() {
            controller.unregisterCallback(callback)
        }
    }

    /**
     * Declared as an inner class so that it can reach the owning client's mediaBrowser,
     * controllerState and disconnect.
     */
    private inner class BrowserConnectionCallback : MediaBrowserCompat.ConnectionCallback() {
        override fun onConnected() {
            val token = mediaBrowser.sessionToken
            // Publishing the holder here is what resumes every doWithConnection caller waiting on
            // the shared flow.
            controllerState.value = ControllerHolder(context, token, scope)
        }

        override fun onConnectionFailed() {
            // A failed connect clears state the same way an explicit disconnect does.
            disconnect()
        }
    }
}
