package de.schwabo.newsapp.media

import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.media.MediaBrowserServiceCompat
import androidx.test.core.app.ApplicationProvider
import app.baseplayer.BasePlayerModule
import app.di2.AppModule
import app.podcast.PodcastPlaceholder
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.runBlocking
import media.podcast.PodcastViewModel
import news.di.data.NewsModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 29: a podcast placeholder plays through the app's shared player, bound to the media service's session. */
@RunWith(RobolectricTestRunner::class)
class PodcastPlaybackTest {
    @get:Rule val koin = de.schwabo.newsapp.StopKoinRule()

    @Test
    fun placeholderPlaysThroughSharedPlayerAndMediaSession() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val graph = startKoin {
            androidContext(app)
            modules(module(moduleDeclaration = NewsModule), AppModule)
        }.koin
        val url = "http://localhost/audio/podcast.mp3"
        val viewModel = graph.get<PodcastViewModel> { parametersOf(PodcastPlaceholder(url)) }
        val podcast = viewModel.state.value!!
        shadowOf(Looper.getMainLooper()).idle()
        // The media browser of the player module binds the app's MediaService (as the manifest declares it).
        @Suppress("UNCHECKED_CAST")
        val serviceClass = Class.forName("de.fenvatec.oneapp.media.baseplayer.impl.MediaService") as Class<Service>
        val service = Robolectric.buildService(serviceClass).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, serviceClass), service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)),
        )
        podcast.play()
        shadowOf(Looper.getMainLooper()).idle()

        val player: Player = runBlocking { podcast.fetchStream() }
        assertEquals(url, player.currentMediaItem?.localConfiguration?.uri.toString())
        assertEquals("podcast.mp3", player.currentMediaItem?.mediaMetadata?.title.toString())
        assertTrue(player.playWhenReady)
        val base = graph.get<BasePlayerModule>()
        assertSame(podcast, base.playbackState.value)
        assertNotNull(base.session)
        // The browser connected to the service and its session now follows the player.
        val controller = MediaControllerCompat(app, (service as MediaBrowserServiceCompat).sessionToken!!)
        assertNotEquals(PlaybackStateCompat.STATE_NONE, controller.playbackState?.state ?: PlaybackStateCompat.STATE_NONE)
    }
}
