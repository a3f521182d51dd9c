/*
 * Declares a suspending way to get a media Player and a suspending teardown for it.
 */
package app.audioplayer

import com.google.android.exoplayer2.Player

interface AudioPlayerProvider {
    suspend fun get(): Player
    suspend fun cleanup()
}
