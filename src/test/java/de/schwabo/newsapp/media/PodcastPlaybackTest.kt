package de.schwabo.newsapp.media

import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.media.MediaMetadata
import android.media.session.MediaController
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.media.MediaBrowserServiceCompat
import androidx.test.core.app.ApplicationProvider
import app.baseplayer.BasePlayerModule
import app.miniplayer.MiniPlayerView
import com.google.android.exoplayer2.ui.PlayerControlView
import de.schwabo.newsapp.R
import de.schwabo.newsapp.StandInServer
import de.schwabo.newsapp.StopKoinRule
import newsapp.server.LaunchApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.google.android.exoplayer2.ui.R as ExoR

/**
 * The homepage's podcast block plays through the app's shared player; the mini player above
 * the bottom bar then shows the episode and drives the player, and the media service's session follows it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class PodcastPlaybackTest {

    companion object {
        @ClassRule @JvmField val standIn = StandInServer()
    }

    @get:Rule val koin = StopKoinRule(stopAppKoinFirst = false)

    @Test
    fun playIconInTheFeedShowsTheMiniPlayerWhichDrivesThePlayer() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val window = LaunchApp.startAsFirstTimeUser(5000).window.decorView
        // Robolectric starts no service on bindService: the app's MediaService is bound as the manifest declares it.
        @Suppress("UNCHECKED_CAST")
        val serviceClass = Class.forName("de.fenvatec.oneapp.media.baseplayer.impl.MediaService") as Class<Service>
        val service = Robolectric.buildService(serviceClass).create().get() as MediaBrowserServiceCompat
        val component = ComponentName(app, serviceClass)
        shadowOf(app).setComponentNameAndServiceForBindService(component, service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)))
        // Robolectric's MediaController answers what its shadow holds, not its session's metadata (which a device's
        // session has from the player): the notification's controller gets the episode's metadata as the session has it.
        val notifier = GlobalContext.get().get<BasePlayerModule>().session!!.notifier
        val notifierController = notifier.javaClass.getDeclaredField("controller").apply { isAccessible = true }.get(notifier) as MediaControllerCompat
        shadowOf(notifierController.mediaController as MediaController).setMetadata(MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "33-episode.wav").build())

        val controls = window.findViewById<PlayerControlView>(R.id.controlView)!!
        fun button(id: Int) = controls.findViewById<View>(id)!!
        val miniPlayer = generateSequence(controls.parent as View) { it.parent as? View }.first { it is MiniPlayerView }
        assertEquals(View.GONE, miniPlayer.visibility)
        // The block's play icon, under the episode's title (the audio file's name).
        assertTrue(LaunchApp.tapClickableBelow(window, "33-episode.wav"))
        LaunchApp.runFor(3000, window)

        assertEquals(View.VISIBLE, miniPlayer.visibility)
        val player = controls.player!!
        assertEquals("33-episode.wav", player.mediaMetadata.title.toString())
        assertTrue(player.playWhenReady)
        assertEquals(View.VISIBLE, button(ExoR.id.exo_pause).visibility)
        val session = MediaControllerCompat(app, service.sessionToken!!)
        // The stand-in sends the audio at the pace it plays: the session plays or waits for more.
        assertTrue(session.playbackState.state in listOf(PlaybackStateCompat.STATE_PLAYING, PlaybackStateCompat.STATE_BUFFERING))

        button(ExoR.id.exo_pause).performClick()
        LaunchApp.runFor(600, window)
        assertFalse(player.playWhenReady)
        assertEquals(View.VISIBLE, button(ExoR.id.exo_play).visibility)
        button(ExoR.id.exo_play).performClick()
        LaunchApp.runFor(600, window)
        assertTrue(player.playWhenReady)

        // The mini player stays shown past the control view's timeout; the block counts down the episode's
        // minute, its slider follows the position, and moving it to the middle seeks to half of the episode.
        LaunchApp.runFor(6000, window)
        assertEquals(View.VISIBLE, controls.visibility)
        val screen = LaunchApp.describe(window).joinToString("\n")
        assertTrue(screen, Regex("-0:5\\d").containsMatchIn(screen))
        val slider = LaunchApp.composeNode(window, SemanticsActions.SetProgress)!!
        assertTrue(slider.config[SemanticsProperties.ProgressBarRangeInfo].current in 0.01f..0.5f)
        slider.config[SemanticsActions.SetProgress].action!!(0.5f)
        LaunchApp.runFor(600, window)
        assertEquals(30_000.0, player.currentPosition.toDouble(), 3_000.0)

        // The service answers a browser with its root ("root"); it sends no children.
        val browser = MediaBrowserCompat(app, component, MediaBrowserCompat.ConnectionCallback(), null).apply { connect() }
        LaunchApp.runFor(600, window)
        assertEquals("root", browser.root)
    }
}
