/*
 * Builds one ExoPlayer on the first get and returns that same instance to later calls until
 * cleanup releases it. After cleanup, the next get builds a fresh player. A Mutex serializes get
 * and cleanup, so concurrent callers cannot build two players or release one while it is being
 * built. Both building and releasing run on Dispatchers.Main.immediate, so they happen on the same
 * thread.
 */
package app.audioplayer

import android.content.Context
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.DefaultDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class AudioPlayerProviderImpl(
    private val context: Context
): AudioPlayerProvider {

    /**
     * Cached instance; it is null before the first get and again after cleanup.
     */
    private var player: Player? = null
    private val mutex = Mutex()


    override suspend fun cleanup() {
        mutex.withLock {
            withContext(Dispatchers.Main.immediate) {
                // The release runs on the main thread, which is where get built the player.
                player?.release()
                player = null
            }
        }
    }

    /**
     * Returns the cached player if there is one. Otherwise it builds a player while holding the
     * lock, so concurrent callers wait and then receive the same instance.
     */
    override suspend fun get(): Player = mutex.withLock {
        player ?: run {
            val newPlayer = withContext(Dispatchers.Main.immediate) {
                val dataSourceFactory = DefaultDataSource.Factory(context)

                val mediaSourceFactory = DefaultMediaSourceFactory(
                    dataSourceFactory,
                    DefaultExtractorsFactory()
                )

                ExoPlayer.Builder(context)
                    .setMediaSourceFactory(mediaSourceFactory)
                    .setHandleAudioBecomingNoisy(true)
                    .build()
                    .apply {
                        setAudioAttributes(
                            AudioAttributes.Builder()
                                .setContentType(C.AUDIO_CONTENT_TYPE_SPEECH)
                                .setUsage(C.USAGE_MEDIA)
                                .build(),
                            // handle audio focus
                            true,
                        )
                    }
            }

            player = newPlayer
            newPlayer
        }
    }
}
