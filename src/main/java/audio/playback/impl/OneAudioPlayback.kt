/*
 * Drives one podcast episode through a player obtained from audioPlayerProvider, and exposes its
 * play state and progress as flows. Each command (play, pause, seek, volume) fetches the player
 * and runs on the main dispatcher inside the pausing scope. The state flow follows activePlayback:
 * while this instance is the active one, it listens to player callbacks; otherwise it reports
 * Stopped. Each non-Stopped state starts a new UpdateStateLoop job held in stateJob, and both
 * stop() and the next state change cancel that job. The position and duration flows feed the
 * progress flow that events returns.
 */
package audio.playback.impl

import app.audioplayer.AudioPlayerProvider
import app.pausing.PausingScope
import app.podcast.PodcastModel
import app.podcast.PodcastPlayer
import app.podcast.PodcastPlayer.PlayerState
import app.podcast.toMediaItem
import bookmarks.store.BookmarkStore
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.exoplayer2.text.CueGroup
import player.progress.Progress
import kotlin.math.roundToLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.channels.awaitClose

class OneAudioPlayback(
  private val audioItem: PodcastModel,
  activePlayback: Flow<PodcastPlayer?>,
  private val basePlayerModule: BookmarkStore,
  private val audioPlayerProvider: AudioPlayerProvider,
  private val scope: PausingScope
) : PodcastPlayer {
  /**
   * Position in milliseconds. Relative seeks write it, reaching the end resets it to 0, and play()
   * seeks to it so playback resumes where it stopped.
   */
  internal val position: MutableStateFlow<Long> = MutableStateFlow(0)

  /**
   * Starts at audioItem.timeoutMillis. seekToRelativePosition scales it, and progress reports it
   * as the maximum.
   */
  internal val duration: MutableStateFlow<Long> = MutableStateFlow(audioItem.timeoutMillis)

  /**
   * Listens to the player only while collected. getter keeps the player the listener was added to,
   * so the same player is used to remove it on close.
   */
  private val playerStateFlow: Flow<PlayerState> = callbackFlow {
    var getter: Player? = null
    val listener = object : Player.Listener {
      override fun onPlaybackStateChanged(playbackState: Int) {
        // Inside the listener, stop() resolves to this class's stop(), not Player.stop(), so
        // stateJob is cancelled as well.
        if (playbackState == Player.STATE_ENDED) {
          // Playback reached the end of the stream.
          stop()

          // Resetting to 0 makes the next play() start the episode from its beginning.
          position.value = 0
        }
      }

      // Reports the requested play state, not whether audio is actually playing. Any reason code
      // maps the same way.
      override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        trySend(if (playWhenReady) PlayerState.Playing else PlayerState.Paused)
      }

      // The remaining callbacks are deliberately empty, so only end of playback and play/pause
      // requests affect this flow.
      override fun onPlayerStateChanged(
        playWhenReady: Boolean,
        playbackState: Int
      ) { }

      override fun onIsLoadingChanged(isLoading: Boolean) { }
      override fun onCues(cues: MutableList<Cue>) { }
      override fun onCues(cueGroup: CueGroup) { }
      override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
      ) { }

      override fun onRepeatModeChanged(repeatMode: Int) { }
      override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) { }
      override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) { }
      override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) { }
      override fun onAvailableCommandsChanged(availableCommands: Player.Commands) { }
      override fun onTimelineChanged(
        timeline: Timeline,
        reason: Int
      ) { }

      override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) { }
      override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) { }
      override fun onIsPlayingChanged(isPlaying: Boolean) { }
      override fun onEvents(player: Player, events: Player.Events) { }
      override fun onVideoSizeChanged(videoSize: VideoSize) { }
      override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) { }
      override fun onAudioSessionIdChanged(audioSessionId: Int) { }
      override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) { }

      override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) { }
      override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) { }
      override fun onMetadata(metadata: Metadata) { }
      override fun onPlayerError(error: PlaybackException) { }

      override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) { }
      override fun onSurfaceSizeChanged(width: Int, height: Int) { }
    }

    // Emits an initial Playing or Paused from isPlaying, so collectors get a value before any
    // callback fires.
    launch(Dispatchers.Main.immediate) {
      withPlayer {
        getter = this
        addListener(listener)
        trySend(if (isPlaying) PlayerState.Playing else PlayerState.Paused)
      }
    }

    // The producer scope is already closing here, so removal is launched in the outer scope. If
    // the player was never obtained, getter is null and nothing is removed.
    awaitClose {
      scope.launch(Dispatchers.Main.immediate) { getter?.removeListener(listener) }
    }
  }

  /**
   * When the active playback switches away, flatMapLatest cancels playerStateFlow, and its
   * awaitClose removes the listener.
   */
  private val activeState: Flow<PlayerState> = activePlayback.flatMapLatest {
    if (it == this) playerStateFlow else flowOf(PlayerState.Stopped)
  }

  override val state: StateFlow<PlayerState> = activeState
    .onEach {
      // Stopped yields no job. Playing and Paused each launch a new loop with the player cast to
      // ExoPlayer, so a Playing to Paused change restarts the loop.
      val newJob = when (it) {
        is PlayerState.Stopped -> null
        else -> launchWithPlayer { UpdateStateLoop(this@OneAudioPlayback, this as ExoPlayer).run() }
      }
      // The old job is cancelled only after the replacement is launched, so a loop is replaced
      // without a gap.
      stateJob?.cancel()
      stateJob = newJob
    }.stateIn(scope, SharingStarted.WhileSubscribed(), PlayerState.Stopped)

  /**
   * The initial value is built from the current position and duration, so events has a correct
   * value before combine first emits.
   */
  private val progress: StateFlow<Progress> = combine(
    position,
    duration
  ) { curr, max -> Progress(curr, max) }.stateIn(scope, SharingStarted.WhileSubscribed(), Progress(position.value, duration.value))

  private var stateJob: Job? = null

  /**
   * Returns the launched Job. The block runs on Main.immediate with the player as receiver.
   */
  private fun launchWithPlayer(playerBlock: suspend Player.() -> Unit) =
    scope.launch(Dispatchers.Main.immediate) {
      withPlayer(playerBlock)
    }

  /**
   * Calls fetchStream on every use instead of caching, so each command gets whatever player the
   * provider currently returns.
   */
  private suspend fun withPlayer(block: suspend Player.() -> Unit) {
    block(fetchStream())
  }

  // Keeps the position in sync with the player while this playback is active.
  private suspend fun Player.updateStateLoop() {
    while (true) {
      position.value = currentPosition
      delay(1_000)
    }
  }

  /**
   * Reads the current state value. Commands are skipped while this playback is Stopped.
   */
  private suspend fun isReady() = with(state.first()) { this !is PlayerState.Stopped }

  /**
   * The lock only covers launching the coroutine; the player calls run later inside it.
   */
  @Synchronized
  override fun play() {
    launchWithPlayer {
      basePlayerModule.save(this@OneAudioPlayback)

      // Clearing playWhenReady before loading keeps playback from starting until the seek to the
      // remembered position is done.
      playWhenReady = false
      setMediaItem(audioItem.toMediaItem())
      prepare()
      seekTo(position.value)
      playWhenReady = true
    }
  }

  override fun seekToRelativePosition(fraction: Float) {
    // For example, a duration of 200000 and a fraction of 0.25 round to 50000. The fraction is not
    // clamped to 0..1.
    val newPosition = (duration.value * fraction).roundToLong()
    launchWithPlayer {
      if (isReady()) {
        seekTo(newPosition)
      }
    }

    // This is to prevent any delays in updating the position when seeking.
    position.value = newPosition
  }

  @Synchronized
  override fun stop() {
    // The player is stopped only when the bookmark store reports this instance as saved, which
    // play() does.
    if (basePlayerModule.isSaved(this)) {
      launchWithPlayer {
        stop()
      }
    }

    // Cancelled whether or not the player was touched, so position updates stop immediately.
    stateJob?.cancel()
    stateJob = null
  }

  @Synchronized
  override fun pause() {
    // Inside the block, pause() resolves to Player.pause() through the receiver.
    launchWithPlayer {
      if (isReady()) {
        pause()
      }
    }
  }

  /**
   * Progress in milliseconds, combining position and duration.
   */
  override val events get() = progress

  // Releasing one playback stops it; the shared player is released by the factory's cleanup.
  override fun release() = stop()

  /**
   * Changes the volume of the shared player, not a per-episode setting.
   */
  override fun setVolume(volume: Float) {
    launchWithPlayer { this.volume = volume }
  }

  /**
   * Suspends until the provider yields the player. Every command goes through this.
   */
  override suspend fun fetchStream() = audioPlayerProvider.get()
}
